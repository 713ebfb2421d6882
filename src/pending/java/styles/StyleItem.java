// Parts of src/main/java/styles/StyleItem.java left out of the build, in their first-commit text (not compiled).

        imageOptions.transition = new FadeTransition(300, false);
        imageRequestBuilder.i_3 = requestBuilder.E(imageOptions);
        imageRequestBuilder.l();
        // The listener is added to the target's listeners before the target and the image view are
        // attached, so it is in place when the load starts.
        ActionModeCallbackWrapper loadListener = new ActionModeCallbackWrapper(styleViewHolder);
        ((List) ((ImageTarget) imageRequestBuilder.j).listeners).add(loadListener);
        com.bumptech.glide.l_2 targetBuilder = ((com.bumptech.glide.l_2) imageRequestBuilder.i_3).B((ImageTarget) imageRequestBuilder.j);
        imageRequestBuilder.i_3 = targetBuilder;
