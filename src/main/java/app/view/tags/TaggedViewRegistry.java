package app.view.tags;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Looks up views by their string tag and notifies listeners when a tagged view is rendered. */
public class TaggedViewRegistry {

  public interface TagPendingAction {
    String getTag();

    void onViewReady(View view);
  }

  private static final List<TagPendingAction> listeners = new ArrayList<>();

  private static final Map<TagMatchListener, Set<String>> pendingTagViews = new HashMap<>();

  public interface TagMatchListener {
    void onTagMatched(View view, String tag);
  }

  /**
   * Searches the provided host view and its descendants for a view whose tag matches the
   * requested value.
   */
  public static View findViewByTag(View hostView, String tag) {
    // Depth-first search in pre-order. The host is checked before its children, and children are
    // checked in index order, so the first match in that order wins. Returns null when nothing
    // matches.
    String viewTag = getViewTag(hostView);
    if (viewTag != null && viewTag.equals(tag)) {
      return hostView;
    }

    if (hostView instanceof ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = findViewByTag(group.getChildAt(i), tag);
        if (child != null) return child;
      }
    }

    return null;
  }

  private static String getViewTag(View view) {
    // Only String values stored under R.id.view_tag_native_id count as tags. A missing tag or any other type makes
    // the view untagged.
    Object tag = view.getTag(R.id.view_tag_native_id);
    return (tag instanceof String) ? (String) tag : null;
  }

  /**
   * Runs and removes the actions registered for the view's tag, then notifies the listeners
   * watching that tag.
   */
  public static void dispatchViewReady(View view) {
    String tag = getViewTag(view);
    if (tag == null) return;

    // The explicit iterator allows removal during the loop, so each matching action runs at most
    // once and is then dropped.
    for (var iterator = listeners.iterator(); iterator.hasNext(); ) {
      var listener = iterator.next();
      if (tag.equals(listener.getTag())) {
        listener.onViewReady(view);
        iterator.remove();
      }
    }

    // Listeners are never removed here, so they fire on every dispatch of a tag in their set. Null
    // sets are skipped.
    for (Map.Entry<TagMatchListener, Set<String>> entry : pendingTagViews.entrySet()) {
      Set<String> tags = entry.getValue();
      if (tags != null && tags.contains(tag)) {
        entry.getKey().onTagMatched(view, tag);
      }
    }
  }
}
