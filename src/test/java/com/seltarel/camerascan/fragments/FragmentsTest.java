/*
 * Attaches each fragment to a plain FragmentActivity's content container and checks that the
 * fragment's view became a child of that container. For the home fragment, it also checks that
 * three bound view fields are set and that the list field is the view with its id in the layout.
 */
package com.seltarel.camerascan.fragments;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.seltarel.camerascan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    private static void show(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction immediately, so the fragment's view already exists when
        // it is checked.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertSame(a.findViewById(android.R.id.content), f.getView().getParent());
    }

    @Test
    public void homeFragmentShowsItsBoundLayout() {
        HomeFragment home = new HomeFragment();
        show(home);
        assertNotNull(home.titleTv);
        assertNotNull(home.xbanner);
        assertNotNull(home.recyclerview);
        assertSame(home.recyclerview, home.getView().findViewById(R.id.recyclerview));
    }

    @Test
    public void shareFragmentShowsItsLayout() {
        show(new ShareFragment());
    }
}
