/*
 * Ties the views of the compose_engagement layout to typed fields so callers can reach them
 * without doing their own lookups. inflate builds the view tree from
 * LayoutResourceIds.compose_engagement, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by its ViewResourceIds id in a fixed order and calls the
 * private constructor only when every lookup succeeded. A missing child ends the chain, and bind
 * throws a NullPointerException naming the id that failed. The resulting object holds only final
 * references, so it reflects the tree as it was at bind time and keeps no other state.
 */
package app.engagement.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylaria.mobile.components.CharacterLimitCounter;
import com.sylaria.mobile.engagement.LayoutResourceIds;
import com.sylaria.mobile.engagement.ViewResourceIds;
import com.sylaria.mobile.engagement.views.DetailsContextDrawer;
import com.sylaria.mobile.engagement.views.WabTimer;

public final class ComposeEngagementBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind sets it from the view it was given, cast
   * to LinearLayout.
   */
  private final LinearLayout root;

  /**
   * Each public field below is final and is set once by the constructor from a view that bind
   * found to be non-null, so a binding returned by bind or inflate never holds null here.
   */
  public final Barrier barrier;

  public final Button button1;

  public final Button button2;

  public final Button button3;

  public final Button button4;

  public final Button button5;

  public final CardView card;

  public final CharacterLimitCounter counter;

  public final View divider;

  public final DetailsContextDrawer drawer;

  public final EditText input;

  public final LinearLayout panel;

  /**
   * Unlike the other child fields, bind fills this with the root view itself rather than with a
   * looked-up descendant, so it refers to the same object that getRoot() returns.
   */
  public final LinearLayout panel2;

  public final ProgressBar progress;

  public final ProgressBar progress2;

  public final ProgressBar progress3;

  public final ProgressBar progress4;

  public final RecyclerView list;

  public final RelativeLayout relativeLayout;

  public final TextView label;

  public final TextView label2;

  public final TextView label3;

  public final TextView text1;

  public final TextView text2;

  public final TextView title;

  public final WabTimer timer;

  public final ComposeView composeView;

  public final ConstraintLayout layout1;

  public final ConstraintLayout layout3;

  public final ImageButton imageButton;

  public final ImageButton imageButton2;

  public final ImageView image;

  public final ImageView image2;

  /**
   * Private so that instances come only from bind, which checks every argument for null first. The
   * parameter order follows the argument list in bind, not the order the fields are declared in,
   * so a new view must be added at the same position in both places.
   */
  private ComposeEngagementBinding(LinearLayout root, Barrier barrier, TextView title,
      CharacterLimitCounter counter, ImageView image, RecyclerView list, DetailsContextDrawer drawer,
      ProgressBar progress, LinearLayout panel, ComposeView composeView, Button button1,
      Button button2, TextView label, Button button3, Button button4, TextView label2,
      ImageButton imageButton, ConstraintLayout layout1, LinearLayout panel2, TextView text1,
      TextView text2, ProgressBar progress2, ImageView image2, WabTimer timer,
      ConstraintLayout layout3, View divider, CardView card, EditText input, ProgressBar progress3,
      RelativeLayout relativeLayout, TextView label3, ProgressBar progress4, Button button5,
      ImageButton imageButton2) {
    this.root = root;
    this.barrier = barrier;
    this.title = title;
    this.counter = counter;
    this.image = image;
    this.list = list;
    this.drawer = drawer;
    this.progress = progress;
    this.panel = panel;
    this.composeView = composeView;
    this.button1 = button1;
    this.button2 = button2;
    this.label = label;
    this.button3 = button3;
    this.button4 = button4;
    this.label2 = label2;
    this.imageButton = imageButton;
    this.layout1 = layout1;
    this.panel2 = panel2;
    this.text1 = text1;
    this.text2 = text2;
    this.progress2 = progress2;
    this.image2 = image2;
    this.timer = timer;
    this.layout3 = layout3;
    this.divider = divider;
    this.card = card;
    this.input = input;
    this.progress3 = progress3;
    this.relativeLayout = relativeLayout;
    this.label3 = label3;
    this.progress4 = progress4;
    this.button5 = button5;
    this.imageButton2 = imageButton2;
  }

  /**
   * Resolves every required view under rootView and returns a binding that holds them, or throws
   * if any is absent. Each step writes the id it is about to look up into id before calling
   * ViewBindings.findChildViewById, which returns null when no matching descendant exists. The
   * nested ifs then fall through to the end of the labeled block with id still on the first
   * missing view. For example, if the barrier and title are found but the counter is not, control
   * leaves the block with id equal to compose_engagement_counter, and that name goes into the
   * exception message.
   */
  public static ComposeEngagementBinding bind(View rootView) {
    int id;
    // The labeled block gives all failed checks one shared exit point; no break is needed, because
    // a failed null check simply skips the rest of the nesting.
    missingId: {
      id = ViewResourceIds.compose_engagement_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier != null) {
        id = ViewResourceIds.compose_engagement_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          id = ViewResourceIds.compose_engagement_counter;
          CharacterLimitCounter counter = ViewBindings.findChildViewById(rootView, id);
          if (counter != null) {
            id = ViewResourceIds.compose_engagement_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
              id = ViewResourceIds.compose_engagement_list;
              RecyclerView list = ViewBindings.findChildViewById(rootView, id);
              if (list != null) {
                id = ViewResourceIds.compose_engagement_drawer;
                DetailsContextDrawer drawer = ViewBindings.findChildViewById(rootView, id);
                if (drawer != null) {
                  id = ViewResourceIds.compose_engagement_progress;
                  ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                  if (progress != null) {
                    id = ViewResourceIds.compose_engagement_panel;
                    LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
                    if (panel != null) {
                      id = ViewResourceIds.compose_engagement_compose_view;
                      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
                      if (composeView != null) {
                        id = ViewResourceIds.compose_engagement_button1;
                        Button button1 = ViewBindings.findChildViewById(rootView, id);
                        if (button1 != null) {
                          id = ViewResourceIds.compose_engagement_button2;
                          Button button2 = ViewBindings.findChildViewById(rootView, id);
                          if (button2 != null) {
                            id = ViewResourceIds.compose_engagement_label;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                              id = ViewResourceIds.compose_engagement_button3;
                              Button button3 = ViewBindings.findChildViewById(rootView, id);
                              if (button3 != null) {
                                id = ViewResourceIds.compose_engagement_button4;
                                Button button4 = ViewBindings.findChildViewById(rootView, id);
                                if (button4 != null) {
                                  id = ViewResourceIds.compose_engagement_label2;
                                  TextView label2 = ViewBindings.findChildViewById(rootView, id);
                                  if (label2 != null) {
                                    id = ViewResourceIds.compose_engagement_image_button;
                                    ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
                                    if (imageButton != null) {
                                      id = ViewResourceIds.compose_engagement_layout1;
                                      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
                                      if (layout1 != null) {
                                        // No lookup or null check happens here: rootView is cast
                                        // directly, which throws ClassCastException if the root is
                                        // not a LinearLayout. id keeps the value from the previous
                                        // step.
                                        LinearLayout panel2 = (LinearLayout) rootView;
                                        id = ViewResourceIds.compose_engagement_text1;
                                        TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                        if (text1 != null) {
                                          id = ViewResourceIds.compose_engagement_text2;
                                          TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                          if (text2 != null) {
                                            id = ViewResourceIds.compose_engagement_progress2;
                                            ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
                                            if (progress2 != null) {
                                              id = ViewResourceIds.compose_engagement_image2;
                                              ImageView image2 = ViewBindings.findChildViewById(rootView, id);
                                              if (image2 != null) {
                                                id = ViewResourceIds.compose_engagement_timer;
                                                WabTimer timer = ViewBindings.findChildViewById(rootView, id);
                                                if (timer != null) {
                                                  id = ViewResourceIds.compose_engagement_layout3;
                                                  ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
                                                  if (layout3 != null) {
                                                    id = ViewResourceIds.compose_engagement_divider;
                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                    if (divider != null) {
                                                      id = ViewResourceIds.compose_engagement_card;
                                                      CardView card = ViewBindings.findChildViewById(rootView, id);
                                                      if (card != null) {
                                                        id = ViewResourceIds.compose_engagement_input;
                                                        EditText input = ViewBindings.findChildViewById(rootView, id);
                                                        if (input != null) {
                                                          id = ViewResourceIds.compose_engagement_progress3;
                                                          ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
                                                          if (progress3 != null) {
                                                            id = ViewResourceIds.compose_engagement_relative_layout;
                                                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (relativeLayout != null) {
                                                              id = ViewResourceIds.compose_engagement_label3;
                                                              TextView label3 = ViewBindings.findChildViewById(rootView, id);
                                                              if (label3 != null) {
                                                                id = ViewResourceIds.compose_engagement_progress4;
                                                                ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
                                                                if (progress4 != null) {
                                                                  id = ViewResourceIds.compose_engagement_button5;
                                                                  Button button5 = ViewBindings.findChildViewById(rootView, id);
                                                                  if (button5 != null) {
                                                                    id = ViewResourceIds.compose_engagement_image_button2;
                                                                    ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageButton2 != null) {
                                                                      // Reached only when every lookup succeeded. rootView
                                                                      // is cast to LinearLayout again for the root field,
                                                                      // so root and panel2 end up as the same object.
                                                                      return new ComposeEngagementBinding(
                                                                          (LinearLayout) rootView, barrier, title, counter, image,
                                                                          list, drawer, progress, panel, composeView, button1,
                                                                          button2, label, button3, button4, label2, imageButton,
                                                                          layout1, panel2, text1, text2, progress2, image2, timer,
                                                                          layout3, divider, card, input, progress3, relativeLayout,
                                                                          label3, progress4, button5, imageButton2);
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the failing numeric id into its full resource name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException, so callers that want to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds it in one call. The parent goes to the inflater with
   * attachToRoot set to false, so the parent can supply layout parameters while the choice to
   * attach stays with attachToParent.
   */
  public static ComposeEngagementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResourceIds.compose_engagement, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent may be null and the view comes back detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Returns the root stored at bind time: the same view bind received, which after inflate is the
   * inflated top-level view.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
