/*
 * Calls each binding class's static inflate(LayoutInflater) by reflection, using an inflater whose
 * context wraps the application in Theme_ShortPlay, and asserts a non-null root for each. A
 * failure inside inflate arrives wrapped in InvocationTargetException, so the test rethrows its
 * cause as an AssertionError named after the binding. The report then shows the real inflation
 * error and which layout caused it. Only classes listed in BINDINGS are inflated.
 */
package com.example.shortplay.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.example.shortplay.R;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout through its binding, in the app theme, so a missing id or a view of the
 * wrong class fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    /**
     * A new layout is covered only once its binding class is added here; the entries are class
     * literals, so a renamed or deleted layout breaks compilation rather than this test.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityAboutBinding.class,
            ActivityCancellationBinding.class,
            ActivityEditBinding.class,
            ActivityFeedbackBinding.class,
            ActivityLoginBinding.class,
            ActivityMainBinding.class,
            ActivityMvDetailsBinding.class,
            ActivitySplashBinding.class,
            ActivityVipCenterBinding.class,
            ActivityWebBinding.class,
            AuiVideoListViewBinding.class,
            DialogAgreementBinding.class,
            DialogCancellationBinding.class,
            DialogEpisodeBinding.class,
            DialogLoadingBinding.class,
            DialogLogoutSureBinding.class,
            DialogPhoneBindBinding.class,
            DialogUpdateBinding.class,
            DialogVipBefeforeBinding.class,
            DialogVipBinding.class,
            FragmentFindBinding.class,
            FragmentHomeBinding.class,
            FragmentHomeListBinding.class,
            FragmentMeBinding.class,
            IlrViewEpisodeBarBinding.class,
            IlrViewEpisodeItemBinding.class,
            IlrViewVideoDetailBinding.class,
            IlrViewVideoInteractiveBinding.class,
            ItemEpisodeBinding.class,
            ItemHomeBinding.class,
            ItemHomeHeaderBinding.class,
            ItemHomeHotBinding.class,
            ItemHotBinding.class,
            ItemVipBinding.class,
            ItemhistoryBinding.class,
            LayoutRecyclerViewItemBinding.class,
            LayoutRefreshLikeTitleBinding.class,
            LayoutRefreshListBinding.class
    };

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in Theme_ShortPlay lets theme attribute references in the
        // layouts resolve against the app theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ShortPlay));
        for (Class<?> binding : BINDINGS) {
            try {
                // getMethod finds the public static inflate(LayoutInflater), and invoke gets a
                // null target because that method is static.
                ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                // The binding's simple name is the failure message, so a null root identifies its
                // layout.
                assertNotNull(binding.getSimpleName(), bound.getRoot());
            } catch (InvocationTargetException e) {
                throw new AssertionError(binding.getSimpleName(), e.getCause());
            }
        }
    }
}
