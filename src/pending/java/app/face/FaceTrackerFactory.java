package app.face;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.vision.ExecutorSelector;

/**
 * Creates the action mode wrapper from the face context provider and the executor selector.
 */
public final class FaceTrackerFactory implements ComponentFactory {

  public static final FaceTrackerFactory instance = new FaceTrackerFactory();

  @Override
  public final Object create(ComponentContainer container) {
    // Both dependencies come from the container. The casts fail if those keys are bound to other
    // types.
    return new ActionModeWrapper(
        (FaceContextProvider) container.get(FaceContextProvider.class),
        (ExecutorSelector) container.get(ExecutorSelector.class)
    );
  }
}
