/*
 * Builds a FaceContextProvider from the ComponentContext held in the container. The factory has no
 * state, so one static instance serves every call.
 */
package app.face;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.vision.ComponentContext;

/**
 * Creates the face context provider from the component container.
 */
public final class FaceDetectorFactory implements ComponentFactory {

  public static final FaceDetectorFactory instance = new FaceDetectorFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new FaceContextProvider(container.get(ComponentContext.class));
  }
}
