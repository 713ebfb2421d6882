// Parts of src/main/java/com/seltatia/feed/dashboard/ui/FeedFragment.java left out of the build, in their first-commit text (not compiled).
import com.seltatia.analytics.AppSettings;

import com.seltatia.feed.discover.ui.FeedDiscoverActivity;

  /**
   * Receives the permission results forwarded from onRequestPermissionsResult.
   */
  private com.seltatia.android.permissions.PermissionsHelper permissionsHelper;
  private com.seltatia.AppComponent appComponent;

  @Inject AppSettings appSettings;
  @Inject com.seltatia.session.SessionStore sessionStore;

    permissionsHelper = com.seltatia.android.permissions.PermissionsHelper.create(this);

    /**
     * Stored so O0QDo can subscribe to its updates stream.
     */
    appComponent = PrismaApplication.Companion.appComponent(OI0QQ());

  @Override
  public void O0QDo() {
    super.O0QDo();
    // Every emission from updates() reloads with refresh=true, whatever Boolean it carries.
    appComponent.updates()
            .QIQOO(bindToLifecycle())
            .ooIOI(new SimpleObserver<Boolean>() {
              @Override public void onNext(Boolean login) {
                loadFeed(true);
              }
            });
    sessionStore.loginChanges()
        .QIQOO(bindToLifecycle())
        .ooIOI(new SimpleObserver<Boolean>() {
          @Override
          public void onNext(Boolean isLoggedIn) {
            // Only a change to logged in reloads; a logout emission is ignored here.
            if (isLoggedIn) {
              loadFeed(true);
            }
          }
        });
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarded after the super call so the helper sees every result the fragment receives.
    permissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


    FeedDiscoverActivity.Companion.start(OlDI0());
