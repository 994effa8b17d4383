// Stand-in for devlight's NavigationTabBar (not served by any registry): a row with one tappable title per model; a tap selects that tab and tells the listener.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    /** One tab. Only the title is kept and shown; the icon and colour are not. */
    public static class Model {

        private final String title;

        private Model(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public static class Builder {

            private String title = "";

            public Builder(Drawable icon, int color) {
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(title);
            }
        }
    }

    private final List<Model> models = new ArrayList<>();
    private OnTabBarSelectedIndexListener listener;
    private int modelIndex = -1;
    private boolean isTitled;

    public NavigationTabBar(Context context) {
        super(context);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tabs with one title view per model, in order. */
    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            TextView titleView = new TextView(getContext());
            titleView.setText(models.get(i).getTitle());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSelected(i == modelIndex);
            titleView.setOnClickListener(v -> onTabTapped(index));
            addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public List<Model> getModels() {
        return Collections.unmodifiableList(models);
    }

    /** Only selects the tab; the listener is not called. */
    public void setModelIndex(int index, boolean force) {
        modelIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /** The selected tab, or -1 before any is selected. */
    public int getModelIndex() {
        return modelIndex;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setIsTitled(boolean isTitled) {
        this.isTitled = isTitled;
    }

    public boolean isTitled() {
        return isTitled;
    }

    private void onTabTapped(int index) {
        setModelIndex(index, true);
        if (listener != null) {
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }
}
