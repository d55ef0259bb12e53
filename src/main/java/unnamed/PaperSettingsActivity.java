/*
 * Builds the launcher screen from view binding. Three page fragments, two obtained by ARouter path
 * and one constructed directly, sit in a fixed list that a FragmentPagerAdapter serves to the
 * ViewPager. The tab view selects pages. A repeated tap posts a ScrollToTopEvent on the default
 * EventBus, which any page listening for it receives.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavetix.wallpaper.home.CategoryPagesFragment;
import com.wp.host.databinding.ActivityMainBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * The app's main screen (the launcher): its tabs switch the pager between the home page, the
 * category pages and the AI page. A page loads its data when it is first shown.
 */
public class PaperSettingsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // navigation() returns the instance registered for each path, and the cast fails if that
        // is not a Fragment. The list order fixes the tab positions 0, 1 and 2.
        List<Fragment> pages = Arrays.asList(
                (Fragment) ARouter.getInstance().build("/fake/homeFragment").navigation(),
                new CategoryPagesFragment(),
                (Fragment) ARouter.getInstance().build("/fake/text2Img").navigation());
        // A limit of 3 with three pages keeps every page alive, so switching tabs never destroys
        // and recreates one.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED, and
        // the others stop at STARTED.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Always hands back the same three instances from the list rather than creating
                // new ones.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // a tap on the tab already shown brings its list back to the top
        binding.tabView.setTabs(Arrays.asList("首页", "分类", "AI创作"), position -> {
            if (position == binding.viewPager.getCurrentItem()) {
                EventBus.getDefault().post(new ScrollToTopEvent());
            } else {
                binding.viewPager.setCurrentItem(position);
            }
        });
    }
}
