package com.taldavel.treserva.modules.login;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.meddelande.MeddelandeFragment;
import com.taldavel.treserva.uiux.ViewUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class TreservaUrlDialogFragment extends DialogFragment {

    private static final String LOG_TAG = MeddelandeFragment.class.getName();

    @BindView(R.id.title_header)
    TextView mTitleView;
    @BindView(R.id.treservaurl)
    EditText mUrl;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.btn_demo)
    Button mBtnDemo;

    private UrlChangeListener mListener;
    private String mUrlToDisplay;

    /**
     * Must be called before the view is created, because onCreateView copies the value into the
     * field once.
     */
    public void setUrlToDisplay(final String url) {
        mUrlToDisplay = url;
    }
    public void setUrlListener(final UrlChangeListener listener) {
        mListener = listener;
    }

    /**
     * Receives the chosen URL, always ending in '/', and whether it came from the Demo button.
     */
    public interface UrlChangeListener {
        void onFinishUrlDialog(final String url, final boolean isDemoUrl);
    }

    /**
     * Starts with empty text and no listener, so without setUrlListener the buttons only close the
     * dialog.
     */
    public TreservaUrlDialogFragment() {
        mUrlToDisplay = "";
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_treservaurl, container);
        // getDialog() is null when the fragment is not shown as a dialog, and the resulting
        // NullPointerException is only logged.
        try {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            FlagSecureHelper.markDialogAsSecure(getDialog());
        }
        catch (NullPointerException e) {
            Log.d(LOG_TAG, e.toString());
        }
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding has to happen before mUrl and mTitleView are used below.
        ButterKnife.bind(this, v);
        mUrl.setText(mUrlToDisplay);
        ViewUtils.setCalligraphyFont(getContext(), mTitleView, ViewUtils.FontStyle.BOLD_FONT);
        return v;
    }

    @OnClick(R.id.btn_continue)
    public void saveUrl() {
        String treservaUrl = mUrl.getText().toString();
        treservaUrl = treservaUrl.trim();
        Log.d("mUrl",treservaUrl);
        // Blank input such as "   " trims to empty and returns with the dialog still open. Text
        // without a protocol, such as "host/path", makes URL throw MalformedURLException and also
        // returns.
        if(treservaUrl.length()==0) {
            return;
        }else {
            try {
                // The URL object is built only to validate the text and is then discarded.
                URL m_url = new URL(treservaUrl);
            }catch (MalformedURLException mue){
                return;
            }
        }
        returnUrlToActivity(treservaUrl, false);
    }

    @OnClick(R.id.btn_demo)
    public void useDemo() {
        returnUrlToActivity("http://", true);
    }

    private void returnUrlToActivity(String url, boolean isDemoUrl) {
        if (url.charAt(url.length() - 1) != '/') // If url doesn't end with "/", add it
        {
            url += "/";
        }

        if (mListener != null) {
            mListener.onFinishUrlDialog(url, isDemoUrl);
        }

        // Dismissed after the listener returns, so the listener runs while the dialog still
        // exists.
        dismiss();
    }

}
