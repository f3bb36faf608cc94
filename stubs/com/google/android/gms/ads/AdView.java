// Stand-in for Google Mobile Ads (stubs/): the SDK is not served here and its ad servers cannot be reached.
// A banner is a text view that shows the served ad once loaded; the size sets its height.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId = "";
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unset size or unit id is ignored; the SDK throws instead.
            if (adSize == null || adUnitId.isEmpty()) return;
            setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.getHeight(),
                    getResources().getDisplayMetrics()));
            setText(request.content());
        });
    }
}
