#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar,
# their classes into target/classes, and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen aar-x
res=() packages=com.pelvaro.imagepicker
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d classes; done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -J gen -F resources.ap_
# Robolectric finds the manifest and the resources through this file on the class path.
mkdir -p classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/../src/main/AndroidManifest.xml" \
  "$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
