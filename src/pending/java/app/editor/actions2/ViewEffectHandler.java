// Parts of src/main/java/app/editor/actions2/ViewEffectHandler.java left out of the build, in their first-commit text (not compiled).

            EditorUiState uiState = editorView.uiState;
            // The state is marked dirty before sharing starts, so it stays set even if the share
            // below fails.
            uiState.dirty = true;
            EditorView view2 = uiState.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                // Flag 1 is the platform's read-URI grant, which lets the chosen app open the
                // content URI.
                intent.setFlags(1);
                intent.putExtra("android.intent.extra.STREAM",
                        FileProvider.b(view2, file, view2.getApplicationContext().getPackageName() + ".provider"));
                view2.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                Logger2.error(e);
            }
        } else if (editorRoute instanceof ExportedImageEffect) {
            ExportedImageEffect exportedImageEffect2 = (ExportedImageEffect) editorRoute;
            CoroutineLauncher.launch(editorView, null, new ShareResultCoroutine(editorView, exportedImageEffect2, null), 3);
        } else if (editorRoute instanceof ShowDialogEffect) {
