/*
 * Shows one of two agreement texts as a full-screen, untitled dialog, and the caller picks which
 * one through the openName string argument.
 */
package org.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.good.tileblast.R;

public class AgreementDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Any openName other than ysxy, null included, shows yhxy; getArguments must not be null,
        // so arguments must be set before the view is built.
        text.setText("ysxy".equals(getArguments().getString("openName")) ? R.string.ysxy : R.string.yhxy);
        return text;
    }
}
