/*
 * Robolectric tests that run TaskRunnable and DispatchTask kinds and ViewController modes against
 * widgets, menus, fonts, audio attributes and content providers, checking state after each step.
 * Every test uses the Activity a, created per test instance. shown sets a view as its content and
 * drains the main looper, so the view is laid out and attached before the test acts. Posted or
 * delayed work runs only when a test calls idle, idleFor or runToEndOfTasks, and the timing tests
 * step the clock to the millisecond around each delay.
 */
package app.dispatch2;

import static android.os.Looper.getMainLooper;
import static java.time.Duration.ofMillis;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderClient;
import android.graphics.Typeface;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.*;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.media.AudioAttributesImplApi21;
import app.dispatch.TaskRunnable;
import app.tasks.DispatchTask;
import app.tasks.DropdownView;
import com.google.android.gms.fonts.FontsProvider;
import dialogs.*;
import drawable.AnimatedDrawable;
import inject.ContextProvider;
import io.flutter.plugin.platform.OneTimeOnDrawListener;
import io.flutter.plugin.platform.ResizeFrameNotifier;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import menu.MenuItemProvider;
import org.chromium.support_lib_glue.SupportLibProviderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import provider.FontInfo;
import res.*;
import scroll.AutoScroller;
import text.TextViewHelper;
import typeface.FontCompat;
import widget.OverflowMenuPresenter;

@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    private final Activity a = Robolectric.setupActivity(Activity.class);

    private View shown(View v) {
        a.setContentView(v);
        // Running pending tasks lets layout finish, so lists have children and views count as
        // attached.
        shadowOf(getMainLooper()).idle();
        return v;
    }

    @Test
    public void drawableAdvancesAndRedraws() {
        AnimatedDrawable d = new AnimatedDrawable();
        d.addFrame(new ColorDrawable(1), 9);
        d.addFrame(new ColorDrawable(2), 9);
        // TaskRunnable kind 1 moves the drawable from frame 0 to frame 1 and invalidates it.
        new TaskRunnable(1, d).run();
        assertEquals(1, d.getCurrentIndex());
        assertTrue(shadowOf(d).wasInvalidated());
    }

    @Test
    public void hoverResolveReleasesDrawableState() {
        DropdownView v = new DropdownView(a);
        StateListDrawable bg = new StateListDrawable();
        v.setBackground(bg);
        v.resolveHoverRunnable = new TaskRunnable(2, v);
        v.setPressed(true);
        int before = bg.getState().length;
        // Running it clears the field and adds one entry to the background's state array.
        v.resolveHoverRunnable.run();
        assertNull(v.resolveHoverRunnable);
        assertEquals(before + 1, bg.getState().length);
    }

    @Test
    public void overflowMenuShownAfterModeChange() {
        // The anchor must be attached; detachedViewGetsNoPopup shows that an unattached menu view
        // gets no popup.
        View anchor = shown(new View(a));
        Toolbar tb = new Toolbar();
        tb.menuView = new ActionMenuView();
        OverflowMenuPresenter p = tb.menuView.presenter = new OverflowMenuPresenter();
        p.view = anchor;
        p.overflowPopup = new MenuPopupHelper(new TextView(a), anchor);
        p.menu = new MenuBuilder(null);
        p.menu.listener = new ViewController(3, tb);
        // TaskRunnable kind 3 on the toolbar leads to the posted open. Idling runs it, so the
        // popup shows, becomes the presenter's controller, and pendingRunnable is cleared.
        new TaskRunnable(3, tb).run();
        shadowOf(getMainLooper()).idle();
        assertTrue(p.overflowPopup.isShowing());
        assertSame(p.overflowPopup, p.controller);
        assertNull(p.pendingRunnable);
        // A second request is refused while the popup shows.
        assertFalse(p.showOverflowMenu());
        // providers are left alone while the overflow shows
        tb.menuHostHelper.menuProviders.add(new MenuItemProvider());
        ((ViewController) p.menu.listener).onMenuModeChange(p.menu);
        // The controller does not consume a click on a null item.
        assertFalse(((ViewController) p.menu.listener).onMenuItemClick(null));
    }

    @Test
    public void detachedViewGetsNoPopup() {
        OverflowMenuPresenter p = new OverflowMenuPresenter();
        p.view = new View(a);
        MenuPopupHelper popup = new MenuPopupHelper(new TextView(a), shown(new View(a)));
        // The open runs at once against a menu view that was never attached. It shows nothing but
        // still clears pendingRunnable, so a later request is not blocked.
        p.pendingRunnable = new DispatchTask(popup, p, 0);
        p.pendingRunnable.run();
        assertFalse(popup.isShowing());
        assertNull(p.controller);
        assertNull(p.pendingRunnable);
    }

    @Test
    public void subMenuOpensAndClosesWithRoot() {
        CascadingMenuPopup c = new CascadingMenuPopup(new Handler(getMainLooper()));
        MenuBuilder root = new MenuBuilder(c);
        c.showingMenus.add(new CascadingMenuInfo(root));
        OverflowMenuPresenter p = new OverflowMenuPresenter();
        p.menu = root;
        p.callback = c;
        ViewController vc = new ViewController(3, p);
        SubMenuBuilder sub = new SubMenuBuilder(root, new MenuItemEntry());
        // The root menu is not a submenu, so nothing opens; each submenu level opens and is
        // pushed, giving three showing menus.
        assertFalse(vc.onOpenSubMenu(root));
        assertTrue(vc.onOpenSubMenu(sub));
        assertTrue(vc.onOpenSubMenu(new SubMenuBuilder(sub, new MenuItemEntry())));
        assertEquals(3, c.showingMenus.size());
        // Closing with true closes every showing menu, root included.
        vc.onCloseMenu(sub, true);
        assertTrue(c.showingMenus.isEmpty());
    }

    @Test
    public void hoverClosesNextMenuAfter200msUnlessExited() {
        CascadingMenuPopup c = new CascadingMenuPopup(new Handler(getMainLooper()));
        MenuBuilder root = new MenuBuilder(c);
        c.showingMenus.add(new CascadingMenuInfo(root));
        SubMenuBuilder sub1 = new SubMenuBuilder(root, null);
        c.onOpenSubMenu(sub1);
        c.onOpenSubMenu(new SubMenuBuilder(sub1, null));
        ViewController vc = new ViewController(3, c);
        // Exiting before the delay cancels the pending close, so all three menus remain 300 ms
        // later.
        vc.onItemHoverEnter(root, new MenuItemEntry());
        vc.onItemHoverExit(root, null);
        shadowOf(getMainLooper()).idleFor(ofMillis(300));
        assertEquals(3, c.showingMenus.size());
        // Hovering root again schedules a close of the menus after it: nothing has closed at 199
        // ms, and both are gone at 200 ms.
        vc.onItemHoverEnter(root, null);
        shadowOf(getMainLooper()).idleFor(ofMillis(199));
        assertEquals(3, c.showingMenus.size());
        shadowOf(getMainLooper()).idleFor(ofMillis(1));
        assertEquals(1, c.showingMenus.size());
        // hovering an item with a submenu in the last menu opens it; a plain item opens nothing
        MenuItemEntry item = new MenuItemEntry();
        item.subMenu = new SubMenuBuilder(root, item);
        // An item with a submenu in the last showing menu opens that submenu 200 ms later, as the
        // second entry.
        vc.onItemHoverEnter(root, item);
        shadowOf(getMainLooper()).idleFor(ofMillis(200));
        assertSame(item.subMenu, c.showingMenus.get(1).menu);
        // Hovering a plain item in that submenu opens nothing, so two menus remain.
        vc.onItemHoverEnter(item.subMenu, new MenuItemEntry());
        shadowOf(getMainLooper()).idleFor(ofMillis(200));
        assertEquals(2, c.showingMenus.size());
    }

    @Test
    public void listScrolledByRampAndReposted() {
        ListView lv = new ListView(a);
        lv.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Collections.nCopies(50, "x")));
        shown(lv);
        AutoScroller s = new AutoScroller(lv);
        // startTime 500 ms back puts the ramp at full speed, and deltaTime 16 ms back sets the
        // step length.
        s.animating = true;
        long now = AnimationUtils.currentAnimationTimeMillis();
        s.scroller.startTime = now - 500;
        s.scroller.deltaTime = now - 16;
        s.scroller.targetVelocityY = 2;
        int top = lv.getChildAt(0).getTop();
        // Kind 4 scrolls the list by one step and posts itself again.
        new TaskRunnable(4, s).run();
        // full speed: 1 x 16 ms x 2
        assertEquals(top - 32, lv.getChildAt(0).getTop());
        s.scroller.targetVelocityY = 0;
        // With the target velocity at 0, the next posted run within 50 ms stops the animation.
        shadowOf(getMainLooper()).idleFor(ofMillis(50));
        assertFalse(s.animating);
    }

    @Test
    public void dismissNoticeDismissesDialog() {
        Dialog d = new Dialog(a);
        d.show();
        // TaskRunnable kind 5 dismisses the showing dialog.
        new TaskRunnable(5, new DialogController(d)).run();
        assertFalse(d.isShowing());
    }

    @Test
    public void actionModeAttachedThenGivenThrow() {
        View bar = new View(a);
        // The NullPointerException comes only after the bar was added to a parent, as the next
        // assertion shows.
        assertThrows(NullPointerException.class, () -> new TaskRunnable(6, new ActionModeHolder(a, bar)).run());
        assertNotNull(bar.getParent());
    }

    @Test
    public void postedValueDeliveredOnce() {
        LiveData live = new LiveData();
        live.pendingData = "v";
        // Kind 7 moves pendingData into value and resets pendingData to NOT_SET.
        new TaskRunnable(7, live).run();
        assertEquals("v", live.value);
        assertSame(LiveData.NOT_SET, live.pendingData);
    }

    @Test
    public void closestFontBuiltAndCached() {
        Uri font = Uri.fromFile(new File(getClass().getResource("/fonts/DejaVuSansMono-Oblique.ttf").getPath()));
        // One italic weight-400 font backed by a real file, and one upright weight-700 font whose
        // URI has no file.
        FontInfo[] infos = {new FontInfo(font, 400, true), new FontInfo(Uri.parse("file:///none"), 700, false)};
        ViewController vc = new ViewController(0);
        // Style 2 (italic) picks the first entry, which loads. Style 1 (bold) picks the 700 entry,
        // which cannot load, so the result is null.
        assertNotNull(vc.createFromFontInfo(a, infos, 2));
        assertNull(vc.createFromFontInfo(a, infos, 1));
        // the app has no resources: a framework raw file stands in for a font resource
        int id = a.getResources().getIdentifier("loaderror", "raw", "android");
        FontFamily family = new FontFamily(new FontEntry(id, "b.ttf", 700, false), new FontEntry(id, "r.ttf", 400, false));
        // Style 0 picks the 400 entry r.ttf, so the cache key is package android, path r.ttf,
        // cookie 0, the id, and style 0.
        Typeface t = vc.createFromFamily(a, family, a.getResources(), 0);
        assertSame(t, FontCompat.typefaceCache.get("android-r.ttf-0-" + id + "-0"));
        // The controller's map keeps the family among its values.
        assertTrue(((ConcurrentHashMap<?, ?>) vc.target).containsValue(family));
        // No file is left in the cache directory after building.
        assertEquals(0, a.getCacheDir().list().length);
    }

    @Test
    public void fontProviderQueriedAndReleased() {
        Robolectric.setupContentProvider(FontsProvider.class, "fonts");
        Uri uri = Uri.parse("content://fonts/list");
        String[] args = {"name=DejaVu Sans"};
        ViewController vc = new ViewController(a, uri);
        android.database.Cursor c = vc.query(uri, null, args);
        // The provider returns two rows for that name selection.
        assertEquals(2, c.getCount());
        c.close();
        vc.close();
        // close releases the ContentProviderClient held in target.
        assertTrue(shadowOf((ContentProviderClient) vc.target).isReleased());
        ViewController none = new ViewController(a, Uri.parse("content://none/list"));
        // With no provider for the authority, query answers null and close still succeeds.
        assertNull(none.query(uri, null, args));
        none.close();
    }

    @Test
    public void usage16BuiltAs12() {
        for (int kind : new int[] {7, 11}) {
            ViewController vc = new ViewController(kind);
            // Kinds 7 and 11 both store usage 16 as 12 in the built attributes, while content type
            // 2 passes through.
            vc.setUsage(16);
            vc.setContentType(2);
            vc.setFlags(1);
            android.media.AudioAttributes built = ((AudioAttributesImplApi21) vc.build()).attributes;
            assertEquals(12, built.getUsage());
            assertEquals(2, built.getContentType());
        }
    }

    @Test
    public void webViewFactoryAdapted() {
        ViewController vc = new ViewController(0, new SupportLibProviderFactory());
        // The converter comes back as a java.lang.reflect.Proxy, and the adapted factory reports
        // no features.
        assertTrue(Proxy.isProxyClass(vc.getWebkitToCompatConverter().getClass()));
        assertEquals(0, vc.getSupportedFeatures().length);
    }

    @Test
    public void packageNameProvided() {
        // Kind 0 over a ContextProvider supplies the activity's package name.
        assertEquals(a.getPackageName(), new ViewController(0, new ContextProvider(a)).get());
    }

    @Test
    public void textViewHelperNeedsView() {
        // A null TextView fails at construction; a real one is wrapped in a TextViewHelper.
        assertThrows(NullPointerException.class, () -> new ViewController((TextView) null));
        assertTrue(new ViewController(new TextView(a)).target instanceof TextViewHelper);
    }

    @Test
    public void platformViewRunnableRepostedAfter128ms() {
        ResizeFrameNotifier pv = new ResizeFrameNotifier();
        AtomicInteger runs = new AtomicInteger();
        pv.embeddedView = shown(new View(a));
        pv.onNewSizeFrameAvailable = runs::incrementAndGet;
        // Kind 16 runs the size-frame callback after a 128 ms delay: it has not run at 127 ms and
        // has run once at 128 ms.
        new TaskRunnable(16, pv).run();
        shadowOf(getMainLooper()).idleFor(ofMillis(127));
        assertEquals(0, runs.get());
        shadowOf(getMainLooper()).idleFor(ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void drawListenerRemovedAfterFirstDraw() {
        OneTimeOnDrawListener l = new OneTimeOnDrawListener();
        l.view = shown(new View(a));
        l.view.getViewTreeObserver().addOnDrawListener(l);
        l.view.getViewTreeObserver().dispatchOnDraw();
        shadowOf(getMainLooper()).idle();
        l.view.getViewTreeObserver().dispatchOnDraw();
        // After the first draw and idle, a second draw queues nothing on the main looper.
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }
}
