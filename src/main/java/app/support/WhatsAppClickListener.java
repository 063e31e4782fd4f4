/*
 * Click listener that opens a fixed support link by starting a VIEW intent from the given
 * SupportFragment, letting the system choose which app handles the link.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.green.planto.ui.support.SupportFragment;

import java.util.Objects;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final SupportFragment fragment;

    public WhatsAppClickListener(SupportFragment supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // A listener built with a null fragment throws NullPointerException here, before any
        // intent is created.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/message/EXAMPLE00000000")));
    }
}
