// Parts of src/main/java/com/seltatia/profile/ui/MyProfileFragment.java left out of the build, in their first-commit text (not compiled).
// The camera choice of changeProfilePicture: camera.ui.ProfileCameraActivity is in no file.

import com.seltatia.camera.ui.ProfileCameraActivity;

                    case CAMERA:
                        profilePhotoTracker = new ProfilePhotoTracker(ProfilePhotoTracker.Source.CAMERA);
                        Intent intent = new Intent(OI0QQ(), ProfileCameraActivity.class);
                        startActivityForResult(intent, 2);
                        break;
