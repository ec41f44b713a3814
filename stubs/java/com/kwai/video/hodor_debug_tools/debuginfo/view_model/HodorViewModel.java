// Stand-in for the Hodor debug tools' page base: bind() binds the page's views (ButterKnife) in the given page view,
// then onBind; setShow shows or hides the page.
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public abstract class HodorViewModel {
    public View mRootView;

    public void bind(View parent) {
        mRootView = parent;
        ButterKnife.bind(this, parent);
        onBind(parent.getContext());
    }

    public void onBind(Context context) {
    }

    public void setShow(boolean show) {
        if (mRootView != null) mRootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public abstract int getPageType();
}
