/*
 * Shows an informational web page, whose URL comes from a string resource, in a WebView. It tells
 * an optional PageFinishedCallback each time the WebView reports a page as finished.
 */
package com.prireno.app.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;

public class InfoFragment extends Fragment {

    @BindView(R.id.fragment_info_webview)
    WebView mInfoWebView;

    PageFinishedCallback mPageFinishedCallback;

    public InfoFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_info , container , false);
        ButterKnife.bind(this , view);
        mInfoWebView.loadUrl(getString(R.string.info_page_url));
        // A custom WebViewClient also keeps link navigation inside this WebView.
        mInfoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The callback is optional and can be set at any time. When it is null, finished
                // loads are ignored.
                if( mPageFinishedCallback != null ) {
                    mPageFinishedCallback.onPageFinishedLoading();
                }

            }
        });
        return view;
    }

    /**
     * Pass null to stop receiving notifications.
     */
    public void setPageFinishedCallback(PageFinishedCallback pageFinishedCallback) {
        this.mPageFinishedCallback = pageFinishedCallback;
    }

    public interface PageFinishedCallback {
        void onPageFinishedLoading();
    }
}
