package com.quaberio;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.fragments.AboutUsFragment;
import com.quaberio.fragments.ChartFragment;
import com.quaberio.fragments.CrewFragment;
import com.quaberio.fragments.HomeFragment;
import com.quaberio.fragments.NetcastFragment;
import com.quaberio.fragments.NewsEventFragment;
import com.quaberio.fragments.PhotoVideoFragment;
import com.quaberio.fragments.PrivacyPolicyFragment;
import com.quaberio.fragments.ProgramFragment;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
    @Test
    public void pagerHoldsTheNinePagesInMenuOrder() {
        launch();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager().getAdapter();
        Class<?>[] expected = {HomeFragment.class, ChartFragment.class, CrewFragment.class,
                PhotoVideoFragment.class, ProgramFragment.class, NewsEventFragment.class,
                NetcastFragment.class, AboutUsFragment.class, PrivacyPolicyFragment.class};
        assertEquals(expected.length, adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getItem(i).getClass());
        }
    }
}
