/*
 * Hosts a daily report as a toolbar plus a ViewPager2 of four pages, with the tabs labelled by
 * TabLayoutMediator. DnevniTabAdapter creates each page's fragment on demand, and getTabText names
 * the same positions, so the two switches must stay in the same order. Titles go through the
 * overridden setTitle, and going back plays a slide-to-the-right animation.
 */
package ba.eline.android.ami.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ba.eline.android.ami.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Dnevni izvjestaj u cetiri taba (danas, jucer, prekjucer, 7 dana) koji dijele DnevniIzvjestViewModel
 * ove aktivnosti.
 */
public class DnevniIzvjestActivity extends AppCompatActivity {

    Toolbar mToolbar;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnevni_izvjest);
        setSupportActionBar(mToolbar = findViewById(R.id.toolbar));
        mActionBar = getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setDisplayHomeAsUpEnabled(false);
        setTitle(getResources().getString(R.string.title_activity_dnevni_izvjestaj));

        ViewPager2 viewPager = findViewById(R.id.viewPagerDnevni);
        viewPager.setAdapter(new DnevniTabAdapter(this));
        // After attach(), each tab's label comes from getTabText for the same position the adapter
        // fills.
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabs), viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(getTabText(position));
            }
        }).attach();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is written to the toolbar and, when it exists, to the support action bar;
        // super.setTitle is not called.
        mToolbar.setTitle(title);
        if (mActionBar != null)
            mActionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so the slide animation applies to the finishing
        // activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private String getTabText(int position) {
        switch (position) {
            case 0:
                return getString(R.string.btn_nav_danas);
            case 1:
                return getString(R.string.btn_nav_jucer);
            case 2:
                return getString(R.string.btn_nav_prekujec);
            // Position 3, and any other, falls through to the seven-day label, matching the
            // default page in createFragment.
            default:
                return getString(R.string.btn_nav_7dana);
        }
    }

    public class DnevniTabAdapter extends FragmentStateAdapter {

        public DnevniTabAdapter(FragmentActivity fa) {
            super(fa);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return DnevniizvjestDanas.newInstance();
                case 1:
                    return DnevniizvjestJucer.newInstance();
                case 2:
                    return DnevniizvjestPrekjucer.newInstance();
                default:
                    // The default case pairs with the last tab label.
                    return Dnevniizvjest7dana.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            // The fixed count of 4 must match the number of cases in both switches.
            return 4;
        }
    }
}
