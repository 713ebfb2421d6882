/*
 * Turns one editor action, the effect it produced and the current editor state into the route the
 * UI should follow, or into null when nothing should happen. invoke branches first on the effect's
 * type. Action effects look at the action, navigation effects map almost one-to-one onto route
 * objects, and a style-applied effect may pick a one-time tip. Some branches also send an
 * analytics event, and the tip branch writes flags to the tool-tip preferences, so two calls with
 * the same inputs need not give the same result.
 */
package com.seltatia.editor.domain;

import feature.ActionEffect;
import feature.AskSavePhotoNavigation;
import feature.BackNavigation;
import feature.CancelAction;
import feature.DialogNavigation;
import app.editor.actions.EditorAction2;
import app.editor.actions.EditorEffect;
import app.editor.actions.EditorRoute;
import feature.ErrorNavigation;
import feature.ExitNavigation;
import app.editor.actions.ExportFinishedEffect;
import feature.ExportFinishedNavigation;
import feature.ExportNavigation;
import app.editor.actions.ExportNavigationEffect;
import app.editor.actions.ExportedFileEffect;
import feature.ExportedFileNavigation;
import app.editor.actions.ExportedImageEffect;
import feature.ExportedImageNavigation;
import feature.FinishAction;
import app.editor.actions.ImageMode;
import feature.LockedStyleAction;
import feature.NavigationEffect;
import feature.NoOnlinePermissionForHdAction;
import feature.NoOnlinePermissionForHdNavigation;
import feature.NoOnlinePermissionForStylingAction;
import feature.OpenLibraryAction;
import feature.PickPhotoAction;
import feature.PurchaseAutoNavigation;
import feature.PurchaseHdNavigation;
import app.editor.actions.RetryEffect;
import feature.RetryNavigation;
import app.editor.actions.ShareEffect;
import feature.ShareNavigation;
import app.editor.actions.ShowAdjustmentsTip;
import app.editor.actions.ShowBack;
import app.editor.actions.ShowDialogEffect;
import app.editor.actions.ShowErrorEffect;
import app.editor.actions.ShowExit;
import app.editor.actions.ShowFrameTip;
import app.editor.actions.ShowHdTip;
import feature.StyleApplied;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.firebase_perf.F_2;
import com.seltatia.library.model.LibraryStyle;

import analytics.destinations.DestinationNames;

import kotlin.jvm.functions.Function3;

import tooltip.ToolTipGateway;

import app.analytics.ObjectHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Implemented as a three-argument function so it can be passed wherever a Function3 of action,
 * effect and state is expected. The arguments arrive untyped and are cast in invoke.
 */
public final class EditorRouteMapper implements Function3 {
    public final Context context;
    /**
     * Its preferences record which tips may still be shown, and invoke both reads and clears those
     * flags.
     */
    public final ToolTipGateway toolTipGateway;

    public EditorRouteMapper(Context context, ToolTipGateway toolTipGateway) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(toolTipGateway, "toolTipGateway");
        this.context = context;
        this.toolTipGateway = toolTipGateway;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        EditorAction2 action = (EditorAction2) obj;
        EditorEffect effect = (EditorEffect) obj2;
        EditorFeature$State state = (EditorFeature$State) obj3;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(effect, "effect");
        Intrinsics.checkNotNullParameter(state, "state");
        // Stays null unless a branch below picks a route, so callers get null for any input no
        // branch matches.
        EditorRoute route = null;

        if (effect instanceof ActionEffect) {
            if (action instanceof FinishAction) {
                route = new EditorNews$Route.Finish();
            } else if (action instanceof CancelAction) {
                // Cancel finishes the editor only in STYLE mode, logging the tap first. In any
                // other mode it yields null.
                if (state.mode == ImageMode.STYLE) {
                    new ObjectHolder("editor_cancel_tap", null, null, 14).sendAnalyticsEvent();
                    route = new EditorNews$Route.Finish();
                }
            } else if (action instanceof OpenLibraryAction) {
                // The action's enabled flag picks which icon is reported as the source: true gives
                // first_icon and false gives last_icon.
                Map params = F_2.p("source", ((OpenLibraryAction) action).enabled ? "first_icon" : "last_icon");
                ArrayList targets = DestinationNames.firebaseFacebookAmplitudeList;
                new ObjectHolder("editor_library_tap", params, targets, 8).sendAnalyticsEvent();
                route = new EditorNews$Route.ShowLibrary();
            } else {
                if (action instanceof NoOnlinePermissionForStylingAction) {
                    route = new EditorNews$Route.ShowNoOnlinePermissionForStyling(((NoOnlinePermissionForStylingAction) action).selection);
                } else if (action instanceof NoOnlinePermissionForHdAction) {
                    route = new EditorNews$Route.ShowNoOnlinePermissionForHD();
                } else if (action instanceof PickPhotoAction) {
                    route = new EditorNews$Route.ShowPickPhoto(((PickPhotoAction) action).progress);
                } else if (action instanceof LockedStyleAction) {
                    // The state's showLockedStylePurchase flag decides which route a locked style
                    // leads to.
                    if (state.showLockedStylePurchase) {
                        route = new EditorNews$Route$ShowPurchase$LockedStyle(((LockedStyleAction) action).selection);
                    } else {
                        route = new ExportFinishedEffect();
                    }
                }
            }
        } else if (effect instanceof NavigationEffect) {
            NavigationEffect navigation = (NavigationEffect) effect;
            // Each navigation subtype maps to a fixed route. Only the exported file and exported
            // image cases carry data over from the effect.
            if (navigation instanceof ExportNavigation) {
                route = new ExportNavigationEffect();
            } else if (navigation instanceof ExportFinishedNavigation) {
                route = new ExportFinishedEffect();
            } else if (navigation instanceof NoOnlinePermissionForHdNavigation) {
                route = new EditorNews$Route.ShowNoOnlinePermissionForHD();
            } else if (navigation instanceof PurchaseHdNavigation) {
                route = new EditorNews$Route$ShowPurchase$HD();
            } else if (navigation instanceof PurchaseAutoNavigation) {
                route = new EditorNews$Route$ShowPurchase$Auto();
            } else if (navigation instanceof RetryNavigation) {
               route = new RetryEffect();
            } else if (navigation instanceof BackNavigation) {
                route = new ShowBack();
            } else if (navigation instanceof ShareNavigation) {
                route = new ShareEffect();
            } else if (navigation instanceof ErrorNavigation) {
                route = new ShowErrorEffect();
            } else if (navigation instanceof AskSavePhotoNavigation) {
                route = new EditorNews$Route.ShowAskSavePhoto();
            } else if (navigation instanceof ExportedFileNavigation) {
               route = new ExportedFileEffect(((ExportedFileNavigation) effect).exportedImage);
            } else if (navigation instanceof ExportedImageNavigation) {
               route = new ExportedImageEffect(((ExportedImageNavigation) effect).exportedImage, ((ExportedImageNavigation) effect).isShared, ((ExportedImageNavigation) effect).route);
            } else if (navigation instanceof DialogNavigation) {
                route = new ShowDialogEffect();
            } else if (navigation instanceof ExitNavigation) {
                return new ShowExit();
            } else {
                // Any navigation subtype not listed here throws instead of returning null, so each
                // subtype needs its own branch.
                throw new androidx.fragment.app.q_2(0);
            }
        } else if (effect instanceof StyleApplied) {
            ToolTipGateway gateway = this.toolTipGateway;
            // The whole tip check is skipped once all three tip flags are false. Each flag counts
            // as true while it has never been written.
            if (gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_HD_TIP", true) || gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_FRAME_TIP", true) || gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_ADJUSTMENTS_TIP", true)) {
                Set<LibraryStyle> set = state.appliedStyles;
                boolean empty = set.isEmpty();
                boolean alreadyApplied = false;
                // A style counts as already applied when any style in appliedStyles has the same
                // id as the effect's style. The ids are compared with areEqual, so two null ids
                // match each other.
                if (!empty) {
                    alreadyApplied = false;
                    for (LibraryStyle style : set) {
                        if (Intrinsics.areEqual(style.getId(), ((StyleApplied) effect).style.getId())) {
                            alreadyApplied = true;
                            break;
                        } else {
                            alreadyApplied = false;
                        }
                    }
                }
                // Tips are only offered for a style that has not been applied before
                if (!alreadyApplied) {
                    // Tips are tried in the order HD, adjustments, frame, and at most one is
                    // returned per call. The HD tip also needs the check on the context to return
                    // 0; when that check returns anything else, the adjustments tip is considered
                    // instead.
                    if (gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_HD_TIP", true) && com.google.android.gms.common.c_2.d.c(this.context, com.google.android.gms.common.d_2.a) == 0) {
                        gateway.preferences.putBoolean("KEY_PREF_CAN_SHOW_HD_TIP", false);
                       route = new ShowHdTip();
                    } else if (gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_ADJUSTMENTS_TIP", true)) {
                        // The adjustments tip is shown only when the pipeline has no adjustments
                        // yet, but its flag is cleared either way, so a user who already has
                        // adjustments never sees it. Example: HD unavailable, adjustments flag
                        // true and adjustments null gives ShowAdjustmentsTip and clears the flag.
                        if (state.pipelineState.adjustments == null) {
                            gateway.preferences.putBoolean("KEY_PREF_CAN_SHOW_ADJUSTMENTS_TIP", false);
                            route = new ShowAdjustmentsTip();
                        } else {
                            gateway.preferences.putBoolean("KEY_PREF_CAN_SHOW_ADJUSTMENTS_TIP", false);
                        }
                    } else if (gateway.preferences.getBoolean("KEY_PREF_CAN_SHOW_FRAME_TIP", true)) {
                        gateway.preferences.putBoolean("KEY_PREF_CAN_SHOW_FRAME_TIP", false);
                        route = new ShowFrameTip();
                    }
                }
            }
        }
        // Effects of any other type, and branches that picked nothing, return null.
        return route;
    }
}
