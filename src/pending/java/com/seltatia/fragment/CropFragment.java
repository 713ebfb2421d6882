/*
 * Crop step screen whose buttons only build AppEvent objects and hand them to EventBus; whatever
 * receives those events does the rotating and cropping. The layout is inflated fresh and bound
 * with ButterKnife, whose generated binder attaches the four click handlers.
 */
package com.seltatia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.R;
import com.seltatia.common.AppEvent;

import org.greenrobot.eventbus.EventBus;

public class CropFragment extends Fragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any views already in the container are removed before inflating, and attachToRoot is
        // false, so the view comes back unattached.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void c() {
        super.c();
        EventBus.a().c(new AppEvent(AppEvent.Type.CROP_FRAGMENT_VISIBLE));
    }

    @OnClick(R.id.rotate_right)
    public void onRotateRight() {
        // The sign carries the direction: 90 for rotate right and -90 for rotate left.
        EventBus.a().c(new AppEvent(AppEvent.Type.ROTATE_IMAGE, 90));
    }

    @OnClick(R.id.rotate_left)
    public void onRotateLeft() {
        EventBus.a().c(new AppEvent(AppEvent.Type.ROTATE_IMAGE, -90));
    }

    @OnClick(R.id.next)
    public void onNext() {
        EventBus.a().c(new AppEvent(AppEvent.Type.CROP_IMAGE));
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        h().onBackPressed();
    }
}
