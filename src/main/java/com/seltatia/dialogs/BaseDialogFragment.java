package com.seltatia.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

/**
 * Base of the bottom sheets: a dialog fragment shown as a bottom sheet in its style's theme, whose Rx work is bound to
 * its lifecycle.
 */
public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
