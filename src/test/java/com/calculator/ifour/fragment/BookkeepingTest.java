/*
 * Covers the bookkeeping page and MyPermissionsUtils. Each test gets a fresh hosted Tab4Fragment,
 * swaps hand-built adapters into its two RecyclerViews, and drives the swipe callbacks directly
 * instead of by gesture. swipe and backRedraws share the same steps: let the list lay out, swipe
 * row 1 right, then answer or dismiss the confirm dialog. permissionPaths runs a single request
 * form through its denied, settings and granted paths.
 */
package com.calculator.ifour.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.TestSupport;
import com.calculator.ifour.adapter.BookItemAdapter;
import com.calculator.ifour.adapter.MoneyItemAdapter;
import com.calculator.ifour.entity.BookItem;
import com.calculator.ifour.entity.MoneyItem;
import com.calculator.ifour.util.BookItemCallback;
import com.calculator.ifour.util.MainItemCallback;
import com.calculator.ifour.util.MyPermissionsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 26 and 27: the bookkeeping page with its swipe-to-delete lists, and the permissions helper.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {
    /**
     * Rebuilt in setUp, so no test sees another's lists.
     */
    private Tab4Fragment page;

    @Before
    public void setUp() {
        TestSupport.ads(false, 0);
        page = TestSupport.host(new Tab4Fragment());
    }

    @Test
    public void bindsAllElevenViews() {
        // The bound fields are read directly, which works because this test shares the fragment's
        // package.
        for (Object view : Arrays.asList(page.showBtn, page.monthlyCost, page.monthlyEarn, page.MoneyItemRecyclerView, page.drawerLayout,
                page.bookLinearLayout, page.bookItemRecyclerView, page.drawerBanner, page.topbar, page.addBtn, page.addBookButton)) {
            assertNotNull(view);
        }
    }

    /**
     * Swipes the second row right and answers the dialog with button; returns the rows left.
     */
    private static int swipe(RecyclerView list, ItemTouchHelper.SimpleCallback callback, int button) {
        // Gives the list time to lay out; before that findViewHolderForAdapterPosition has no
        // holder to return.
        TestSupport.idleFor(100);
        // Calls the callback the way ItemTouchHelper would after a right swipe, so only the dialog
        // decides the outcome.
        callback.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除这一项吗？", TestSupport.texts(dialog).get(0));
        // The negative button keeps the row and the positive one removes it, which the item counts
        // after each call show.
        dialog.getButton(button).performClick();
        TestSupport.idle();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void bookSwipeDeletesAfterConfirm() {
        // Three books: cancel leaves 3, confirm leaves 2.
        BookItemAdapter books = new BookItemAdapter(new ArrayList<>(Arrays.asList(new BookItem("日常"), new BookItem("旅行"), new BookItem("装修"))));
        page.bookItemRecyclerView.setAdapter(books);
        BookItemCallback callback = new BookItemCallback(page.requireContext(), page.bookItemRecyclerView, books);
        assertEquals(3, swipe(page.bookItemRecyclerView, callback, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, swipe(page.bookItemRecyclerView, callback, DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void moneySwipeDeletesAfterConfirm() {
        // Two entries: cancel leaves 2, confirm leaves 1.
        MoneyItemAdapter items = new MoneyItemAdapter(new ArrayList<>(Arrays.asList(new MoneyItem("12.00", "12-01"), new MoneyItem("30.00", "12-02"))));
        page.MoneyItemRecyclerView.setAdapter(items);
        MainItemCallback callback = new MainItemCallback(page.requireContext(), page.MoneyItemRecyclerView, items);
        assertEquals(2, swipe(page.MoneyItemRecyclerView, callback, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, swipe(page.MoneyItemRecyclerView, callback, DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Swipes the second row right and leaves the dialog with Back; true when the rows were redrawn.
     */
    private static boolean backRedraws(RecyclerView list, ItemTouchHelper.SimpleCallback callback) {
        // A one-element array lets the anonymous observer count into a local; either full or range
        // change notices count as a redraw.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes[0]++;
            }
        });
        TestSupport.idleFor(100);
        callback.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        // Back dismisses the dialog without choosing a button; the swiped row must be redrawn so
        // it slides back.
        ShadowDialog.getLatestDialog().onBackPressed();
        TestSupport.idle();
        return changes[0] > 0;
    }

    @Test
    public void swipeLeftWithBackComesBack() {
        BookItemAdapter books = new BookItemAdapter(new ArrayList<>(Arrays.asList(new BookItem("日常"), new BookItem("旅行"))));
        page.bookItemRecyclerView.setAdapter(books);
        assertTrue(backRedraws(page.bookItemRecyclerView, new BookItemCallback(page.requireContext(), page.bookItemRecyclerView, books)));
        // The row count is unchanged after Back.
        assertEquals(2, books.getItemCount());
        MoneyItemAdapter items = new MoneyItemAdapter(new ArrayList<>(Arrays.asList(new MoneyItem("12.00", "12-01"), new MoneyItem("30.00", "12-02"))));
        page.MoneyItemRecyclerView.setAdapter(items);
        assertTrue(backRedraws(page.MoneyItemRecyclerView, new MainItemCallback(page.requireContext(), page.MoneyItemRecyclerView, items)));
        assertEquals(2, items.getItemCount());
    }

    /**
     * Asks for the camera through one form of the helper: granted runs the listener; denied shows
     * the dialog, whose 否 only closes and whose 是 opens the app's permission settings.
     */
    private static void permissionPaths(Fragment host, Consumer<MyPermissionsUtils.HavePermissionListener> ask) {
        // The listener sets had, so the assertions can tell whether the granted path ran.
        boolean[] had = {false};
        // Camera is not granted yet, so the listener must not run and the explanation dialog
        // appears.
        ask.accept(() -> had[0] = true);
        assertFalse(had[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog).contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        TestSupport.clickText(dialog, "否");
        // The negative answer only closes the dialog and starts nothing.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host.requireActivity()).getNextStartedActivity());

        // The second denied request takes the other button, which must open the app details
        // settings screen.
        ask.accept(() -> had[0] = true);
        TestSupport.clickText(ShadowDialog.getLatestDialog(), "是");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host.requireActivity()).getNextStartedActivity().getAction());

        // Once the permission is granted the same request calls the listener directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ask.accept(() -> had[0] = true);
        assertTrue(had[0]);
    }

    @Test
    public void permissionsHelperBothForms() {
        // Activity form first; its run leaves the camera granted.
        permissionPaths(page, listener -> MyPermissionsUtils.requestPermissionsTurn(page.requireActivity(), listener, Manifest.permission.CAMERA));
        // Deny again so the fragment form starts from the denied state too.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        permissionPaths(page, listener -> MyPermissionsUtils.requestPermissionsTurn(page, listener, Manifest.permission.CAMERA));
    }
}
