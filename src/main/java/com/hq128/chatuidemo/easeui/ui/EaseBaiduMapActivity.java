// Stands in for easeui's EaseBaiduMapActivity: the Baidu map SDK is not served, so instead of a map view
// this screen shows the place's address and coordinates, and a button hands them to a map app by a geo: Intent.
package com.hq128.chatuidemo.easeui.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class EaseBaiduMapActivity extends EaseBaseActivity {

    private double latitude;
    private double longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_baidumap);
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        address = intent.getStringExtra("address");

        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mapAddressText)).setText(address == null ? "" : address);
        ((TextView) findViewById(R.id.mapCoordText)).setText(getString(R.string.baidumap_coord_str,
                String.valueOf(latitude), String.valueOf(longitude)));
        findViewById(R.id.mapOpenButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInMapApp();
            }
        });
    }

    /** geo:lat,lng?q=lat,lng(address): a map app centres on the point and labels it with the address. */
    private void openInMapApp() {
        String point = latitude + "," + longitude;
        String label = address == null || address.isEmpty() ? "" : "(" + address + ")";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + Uri.encode(point + label)));
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.baidumap_no_app_str), Toast.LENGTH_SHORT).show();
        }
    }
}
