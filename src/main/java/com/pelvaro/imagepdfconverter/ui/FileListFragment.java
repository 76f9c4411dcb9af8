/*
 * Lists the stored PDF files in a RecyclerView through FileAdapter, and shows an empty-state
 * message when there are none. The file list is read in onCreate and handed to the adapter in
 * onViewCreated. onViewCreated also wires a floating button that opens the image gallery for a
 * result, and loads a banner ad.
 */
package com.pelvaro.imagepdfconverter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvaro.imagepdfconverter.R;
import com.pelvaro.imagepdfconverter.util.FileUtils;
import com.pelvaro.imagepicker.GalleryActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

public class FileListFragment extends Fragment {
    private List<File> files;
    private FileAdapter adapter;

    /**
     * No values are put into the bundle; the factory only gives the fragment an empty arguments
     * bundle.
     */
    public static FileListFragment newInstance() {
        FileListFragment fileListFragment = new FileListFragment();
        Bundle args = new Bundle();
        fileListFragment.setArguments(args);
        return fileListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_list, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file list is read once here, before onViewCreated builds the adapter from it.
        files = FileUtils.listPdfFiles();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView noFilesText = view.findViewById(R.id.empty_view);
        // The empty-state text is chosen once here, from the list as first read. Rows deleted
        // later through the adapter do not change it.
        if (files.isEmpty()) {
            noFilesText.setVisibility(View.VISIBLE);
        } else {
            noFilesText.setVisibility(View.GONE);
        }
        adapter = new FileAdapter(getActivity(), files);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // setHasFixedSize tells the RecyclerView that changes to its content do not change its own
        // size, so it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // The gallery is started with request code 100, so its result can be told apart
                // from other results returned to this fragment.
                startActivityForResult(intent, 100);

            }
        });
        // Look up the AdView as a resource and load a request.
        AdView adView = view.findViewById(R.id.adView);
        // The request is built with a test device registered, then loaded into the banner.
        adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
