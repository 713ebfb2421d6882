// Parts of src/main/java/com/seltatia/feed/newpost/ui/FeedNewPostActivity.java left out of the build, in their first-commit text (not compiled).
import com.seltatia.feed.setup.ProfileSetup;

    } else if (profileManager.get().needsSetup()) {
      ProfileSetup.open(this);
