// Parts of src/main/java/app/ui/layout/SearchTextWatcher.java left out of the build, in their first-commit text (not compiled).

        switch (this.kind) {
            // The first argument to updateLabelState is false while saved state is being restored.
            // The counter and placeholder are refreshed only when each one is enabled.
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.updateLabelState(!textInputLayout.restoringSavedState, false);
                if (textInputLayout.counterEnabled) {
                    textInputLayout.updateCounter(editable);
                }
                if (textInputLayout.placeholderEnabled) {
                    textInputLayout.updatePlaceholderText(editable);
                }
                break;
            default:
                break;
        }

            case 0:
                SearchView searchView = (SearchView) obj;
                /**
                 * The query is re-read from the search text view rather than taken from the
                 * callback's sequence.
                 */
                searchView.mUserQuery = searchView.mSearchSrcTextView.getText();
                if (TextUtils.isEmpty(searchView.mUserQuery)) {
                    empty = true;
                } else {
                    empty = false;
                }
                searchView.updateSubmitButton(!empty);
                /**
                 * The voice button becomes visible only when voice is enabled, the view is
                 * expanded and the query is empty, and in that case the go button is hidden. In
                 * every other case the voice button stays gone (8).
                 */
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
                    searchView.mGoButton.setVisibility(8);
                    visibility = 0;
                }
                searchView.mVoiceButton.setVisibility(visibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                charSequence.toString();
                return;
            /**
             * The toggle is enabled only when there is text. For example, length 0 disables it,
             * and length 5 enables it.
             */
            case 1:
                int length = charSequence.toString().length();
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) obj;
                passwordToggleHolder.delegate.getClass();
                boolean noText = length == 0;
                passwordToggleHolder.toggleView.setEnabled(!noText);
                TextView textView = passwordToggleHolder.errorView;
                PasswordToggleDelegate passwordToggleDelegate = passwordToggleHolder.delegate;
                /**
                 * The error view is hidden and the icon is re-tinted only when an error view
                 * exists. The tint stays 0 for empty text and is the delegate's iconTint
                 * otherwise, and it is passed with the icon view to d_2.k.
                 */
                if (textView != null) {
                    passwordToggleDelegate.getClass();
                    passwordToggleHolder.errorView.setVisibility(8);
                    noText = (noText && length == 0) || length < -1;
                    if (!noText) {
                        tint = passwordToggleDelegate.iconTint;
                    }
                    com.bumptech.glide.d_2.k(passwordToggleHolder.iconView, tint);
                    passwordToggleHolder.toggleView.setEnabled(!noText);
                }
                passwordToggleDelegate.getClass();
                return;
            /**
             * Kind 2 does no work on each keystroke; its label and counter refresh happen after
             * the text changes.
             */
            case 2:
                return;
