/* Plain stand-in for the ads SDK's AdRequest and its builder a (b(String) test device, a() build). */
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        public a b(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
