/*
 * Robolectric tests that drive the interaction tab and its screens against the shared server
 * fixture from the base class, checking both the drawn rows and the server's stored JSON lists.
 * Each test logs in and opens the feed through openFeed. It finds a post's row by its kid, taps
 * views inside a freshly drawn copy of that row, and pumps the main looper with idle so click
 * handlers run before the assertions. Reads of server lists go through count and find, which hold
 * the server's lock. Tests that seed extra posts remove them in a finally block.
 */
package com.ixvatro.xzauto.interact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.comment.HomeMainActivity;
import com.ixvatro.xzauto.model.CityData;
import com.ixvatro.xzauto.model.MLInteractData;
import com.ixvatro.xzauto.model.PassData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.ml.base.MLAdapterBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interaction tab: feed, comment and reply, like, collect, report, publish, author page, my posts, pictures.
 * User 2 (李记修理厂, city 1) acts in most tests; user 4 (city 2) pages the feed.
 */
public class InteractTest extends AppTestBase {

    /**
     * Set by openFeed and read later for header counters, the publish button and the city picker,
     * so openFeed must run before any of those uses.
     */
    private HomeMainActivity home;

    /** Opens the interaction tab and waits for its first page. */
    private ListView openFeed() {
        home = start(HomeMainActivity.class);
        click(home, R.id.home_main_rb_interact);
        ListView list = home.findViewById(R.id.interact_lv_list);
        // The first page arrives asynchronously, so this blocks until the adapter holds at least
        // one post; an empty feed would keep it waiting.
        waitFor(() -> items(list).size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static MLAdapterBase<Object> adapter(AdapterView<?> list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        return (MLAdapterBase<Object>) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /**
     * Maps the adapter's backing list to post kids in drawing order; each element is cast to
     * MLInteractData, so only interaction lists can be passed.
     */
    private static List<String> items(ListView list) {
        List<String> kids = new ArrayList<>();
        for (Object o : adapter(list).getList()) {
            kids.add(((MLInteractData) o).kid);
        }
        return kids;
    }

    /** The row of the post with this kid, as the list draws it. */
    private static View row(ListView list, String kid) {
        // Draws a new view for that index with no convertView instead of looking for an on-screen
        // child, so it also works for rows scrolled out of view. Tests call it again after each
        // change rather than keeping an old row, because each call builds a separate view.
        int i = items(list).indexOf(kid);
        assertTrue("no row " + kid, i >= 0);
        return adapter(list).getView(i, null, list);
    }

    /** The comment lines of a row's comment list, as drawn. */
    private static List<TextView> lines(View row) {
        ListView comments = row.findViewById(R.id.item_interact_lv_comment);
        List<TextView> lines = new ArrayList<>();
        // A hidden or gone comment list fails the loop condition at once and yields an empty list;
        // otherwise every comment row is drawn fresh and its content TextView kept.
        for (int i = 0; comments.getVisibility() == View.VISIBLE && i < comments.getAdapter().getCount(); i++) {
            lines.add(comments.getAdapter().getView(i, null, comments).findViewById(R.id.item_interact_comment_tv_content));
        }
        return lines;
    }

    /**
     * Text of each comment line in order: the writer, an optional reply marker and addressee, a
     * colon and the content, as the tests' expected strings show.
     */
    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        for (TextView line : lines(row)) {
            texts.add(line.getText().toString());
        }
        return texts;
    }

    /** Taps the comment text of a line (the span that ends the line), which starts a reply to it. */
    private static void tapLine(TextView line) {
        Spanned text = (Spanned) line.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Name spans start earlier in the line, so only the span ending at the last character,
            // the comment text itself, gets clicked; if none ends there, nothing happens.
            if (text.getSpanEnd(span) == text.length()) {
                span.onClick(line);
            }
        }
    }

    /** Taps the name that starts at this offset of a line and returns the number it dials. */
    private static String dial(TextView line, int start) {
        Spanned text = (Spanned) line.getText();
        // getSpans with an empty range returns every span covering that offset, and the start
        // check keeps only the name that begins there. For a reply line, offset 0 is the writer
        // and the length of the writer plus the reply marker is the addressee.
        for (ClickableSpan span : text.getSpans(start, start, ClickableSpan.class)) {
            if (text.getSpanStart(span) == start) {
                span.onClick(line);
            }
        }
        // The click starts an activity, and nextStarted returns that intent; its data is the tel:
        // URI of the tapped person's phone.
        return nextStarted().getData().toString();
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper so that work posted by a click has finished
        // before the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog on top. */
    private static void dialogButton(int id) {
        // Acts on the most recently shown dialog, so the click that opens the dialog must come
        // first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }


    private static int count(List<JsonObject> list, Predicate<JsonObject> p) {
        // Holds the server's monitor while streaming, the same lock every direct read of a server
        // list in these tests takes.
        synchronized (server) {
            return (int) list.stream().filter(p).count();
        }
    }

    private static JsonObject find(List<JsonObject> list, Predicate<JsonObject> p) {
        synchronized (server) {
            return list.stream().filter(p).findFirst().orElse(null);
        }
    }

    private static boolean is(JsonObject o, String key, String value) {
        // A missing key gives false rather than an exception, and values are compared as strings,
        // so a numeric id matches its text.
        return o.has(key) && value.equals(o.get(key).getAsString());
    }

    /**
     * Builds a minimal post with an empty images array and appends it under the server lock; the
     * returned object is the same instance stored in the list.
     */
    private static JsonObject addPost(String kid, String userId, String cityId) {
        JsonObject x = new JsonObject();
        x.addProperty("kid", kid);
        x.addProperty("userId", userId);
        x.addProperty("cityId", cityId);
        x.addProperty("majorId", "10");
        x.addProperty("content", "帖子 " + kid);
        x.add("images", new com.google.gson.JsonArray());
        x.addProperty("createTime", "2030-01-01 00:00:00");
        synchronized (server) {
            server.posts.add(x);
        }
        return x;
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.interact_et_content)).setText(text);
        // The reply area is clicked before the send button, then idle lets the validation toast or
        // the request go out before the caller checks results.
        activity.findViewById(R.id.interact_rl_send).performClick();
        activity.findViewById(R.id.interact_btn_send).performClick();
        idle();
    }

    @Test
    public void feedShowsCountsAndPagesCityPosts() throws Exception {
        // User 4 is in city 2, so the 20 seeded posts fill exactly the first page, and every kid
        // shown must belong to city 2. The publish counter must equal all of user 4's posts on the
        // server. A bottom pull appends the next page, which holds post p3 with one picture, and a
        // top pull reloads page 1 back to 20 rows.
        login("13800000004", "123456");
        for (int i = 0; i < 20; i++) {
            addPost("page" + i, "4", "2");
        }
        ListView list = openFeed();
        assertEquals(20, items(list).size());
        for (String kid : items(list)) {
            assertTrue(kid, is(find(server.posts, x -> is(x, "kid", kid)), "cityId", "2"));
        }
        String mine = "发表\n" + count(server.posts, x -> is(x, "userId", "4"));
        waitFor(() -> mine.equals(((TextView) home.findViewById(R.id.interact_tv_publish)).getText().toString()));

        View refresh = home.findViewById(R.id.interact_refresh);
        pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> items(list).contains("p3"));
        assertEquals(1, ((AdapterView<?>) row(list, "p3").findViewById(R.id.item_interact_gv_image)).getAdapter().getCount());
        pull(refresh, SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> items(list).size() == 20);
    }

    @Test
    public void commentAndReplyShowOnThePost() {
        // Empty content and 51 characters are each refused with a toast. A valid comment is stored
        // with an empty interactionCommentId, marking it top-level. Tapping the first line's text
        // sets the hint to reply to its writer, and the reply is stored pointing at comment d1 and
        // drawn as the second line.
        login("13800000002", "123456");
        ListView list = openFeed();
        tap(row(list, "p1"), R.id.item_interact_tv_comment);
        assertTrue(home.findViewById(R.id.interact_rl_reply).isShown());
        send(home, "");
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        // A refused comment leaves the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // new char[51] holds 51 NUL characters, and replace turns them into 51 copies of one
        // character, one past the 50-character limit.
        send(home, new String(new char[51]).replace('\0', '好'));
        assertEquals("评论内容不能超过50个字符", ShadowToast.getTextOfLatestToast());
        send(home, "好帖");
        waitFor(() -> texts(row(list, "p1")).contains("李记修理厂: 好帖"));
        assertNotNull(find(server.comments, c -> is(c, "kid", "p1") && is(c, "userId", "2") && is(c, "content", "好帖")
                && is(c, "interactionCommentId", "")));

        TextView first = lines(row(list, "p1")).get(0);
        assertEquals("张师傅汽修: 厉害，学习了", first.getText().toString());
        tapLine(first);
        assertEquals("回复:张师傅汽修", ((TextView) home.findViewById(R.id.interact_et_content)).getHint().toString());
        send(home, "谢谢");
        waitFor(() -> texts(row(list, "p1")).get(1).equals("李记修理厂回复张师傅汽修: 谢谢"));
        assertNotNull(find(server.comments, c -> is(c, "content", "谢谢") && is(c, "interactionCommentId", "d1")));
    }

    @Test
    public void replyToAReplyAddressesItsWriter() {
        // Uses the position of an existing reply line written by user 2. Tapping its writer name
        // dials user 2 and tapping its addressee dials user 1. Replying to it addresses its
        // writer, user 2 again, and the new reply is stored pointing at d2 and drawn directly
        // below, at at + 1, with its addressee link dialling user 2.
        login("13800000002", "123456");
        ListView list = openFeed();
        List<String> before = texts(row(list, "p1"));
        int at = before.indexOf("李记修理厂回复张师傅汽修: 多交流");
        // each name dials its own writer's phone
        TextView seen = lines(row(list, "p1")).get(at);
        assertEquals("tel:13800000002", dial(seen, 0));
        assertEquals("tel:13800000001", dial(seen, "李记修理厂回复".length()));
        tapLine(lines(row(list, "p1")).get(at));
        assertEquals("回复:李记修理厂", ((TextView) home.findViewById(R.id.interact_et_content)).getHint().toString());
        send(home, "再聊");
        waitFor(() -> texts(row(list, "p1")).size() > before.size());
        assertEquals("李记修理厂回复李记修理厂: 再聊", texts(row(list, "p1")).get(at + 1));
        assertEquals("tel:13800000002", dial(lines(row(list, "p1")).get(at + 1), "李记修理厂回复".length()));
        assertNotNull(find(server.comments, c -> is(c, "content", "再聊") && is(c, "interactionCommentId", "d2")));
    }

    @Test
    public void likeAndCollectToggleOnServerAndScreen() {
        // Each tap flips both the server record count, 1 then 0, and the button's selected state.
        // The collect counter follows the same toggle.
        login("13800000002", "123456");
        ListView list = openFeed();
        Predicate<JsonObject> myLike = l -> is(l, "kid", "p2") && is(l, "userId", "2");
        tap(row(list, "p2"), R.id.item_interact_tv_praise);
        waitForToast("已赞");
        assertEquals(1, count(server.likes, myLike));
        assertTrue(row(list, "p2").findViewById(R.id.item_interact_tv_praise).isSelected());
        tap(row(list, "p2"), R.id.item_interact_tv_praise);
        waitForToast("取消赞");
        assertEquals(0, count(server.likes, myLike));
        assertFalse(row(list, "p2").findViewById(R.id.item_interact_tv_praise).isSelected());

        TextView collects = home.findViewById(R.id.interact_tv_collect);
        waitFor(() -> collects.getText().toString().startsWith("收藏\n"));
        // The counter reads as two label characters, a newline and the number; substring(3) drops
        // those three characters, so a counter ending in 5 gives n = 5.
        int n = Integer.parseInt(collects.getText().toString().substring(3));
        Predicate<JsonObject> mine = c -> is(c, "targetId", "p2") && is(c, "userId", "2");
        tap(row(list, "p2"), R.id.item_interact_tv_collect);
        waitForToast("收藏成功");
        assertEquals(1, count(server.collections, mine));
        assertTrue(row(list, "p2").findViewById(R.id.item_interact_tv_collect).isSelected());
        waitFor(() -> collects.getText().toString().equals("收藏\n" + (n + 1)));
        tap(row(list, "p2"), R.id.item_interact_tv_collect);
        waitForToast("取消收藏成功");
        assertEquals(0, count(server.collections, mine));
        assertFalse(row(list, "p2").findViewById(R.id.item_interact_tv_collect).isSelected());
        waitFor(() -> collects.getText().toString().equals("收藏\n" + n));
    }

    @Test
    public void reportAfterConfirm() {
        // The negative dialog button must leave no report on the server, while the positive one
        // stores exactly one for this user and post.
        login("13800000002", "123456");
        ListView list = openFeed();
        Predicate<JsonObject> mine = x -> is(x, "kid", "p2") && is(x, "userId", "2");
        tap(row(list, "p2"), R.id.item_interact_tv_report);
        dialogButton(R.id.sweet_btn_negative);
        waitFor(() -> true);
        assertEquals(0, count(server.reports, mine));
        tap(row(list, "p2"), R.id.item_interact_tv_report);
        dialogButton(R.id.sweet_btn_positive);
        waitForToast("举报成功");
        assertEquals(1, count(server.reports, mine));
    }

    @Test
    public void publishUploadsPhotosAndFeedShowsThePost() throws Exception {
        login("13800000002", "123456");
        // 21 copies of p2 make the city-1 feed longer than one page, so the paging state before
        // publishing can be checked as reset afterwards.
        List<JsonObject> added = copies(server.posts, "kid", "p2", "content", "北京帖", 21);
        try {
            ListView feed = openFeed();
            View refresh = home.findViewById(R.id.interact_refresh);
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> items(feed).size() > 20);
            click(home, R.id.interact_btn_publish);
            InteractPublishActivity publish = start(InteractPublishActivity.class, nextStarted());
            AdapterView<?> grid = publish.findViewById(R.id.interact_publish_gv_image);

            // one photo picked from the gallery, one taken with the camera
            grid.performItemClick(null, adapter(grid).getCount() - 1, 0);
            pickPhoto(publish, false);
            waitFor(() -> adapter(grid).getList().size() == 1);
            grid.performItemClick(null, adapter(grid).getCount() - 1, 0);
            pickPhoto(publish, true);
            waitFor(() -> adapter(grid).getList().size() == 2);

            type(publish, R.id.interact_publish_et_content, "新到一批刹车片");
            // Uploads stored before publishing, so the two names added by this publish sit at
            // uploads and uploads + 1.
            int uploads = server.uploads.size();
            click(publish, R.id.interact_publish_tv_publish);
            waitForToast("发布成功");
            JsonObject post = find(server.posts, x -> is(x, "content", "新到一批刹车片"));
            assertEquals("2", post.get("userId").getAsString());
            assertEquals("1", post.get("cityId").getAsString());
            // the post holds exactly the names the upload stored
            synchronized (server) {
                // The images array prints as a quoted, comma-joined JSON list; removing quotes and
                // adding a space after each comma gives List.toString form, so a and b become [a,
                // b] on both sides.
                assertEquals(server.uploads.subList(uploads, uploads + 2).toString(),
                        post.getAsJsonArray("images").toString().replace("\"", "").replace(",", ", "));
            }
            assertTrue(publish.isFinishing());

            String kid = post.get("kid").getAsString();
            // the paged feed starts again at page 1, the new post on top
            waitFor(() -> items(feed).indexOf(kid) == 0 && items(feed).size() == 20);
            assertEquals(2, ((AdapterView<?>) row(feed, kid).findViewById(R.id.item_interact_gv_image)).getAdapter().getCount());

            // picking 上海 on the home tab after paging shows 上海's posts only
            pull(refresh, SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> items(feed).size() > 20);
            click(home, R.id.city);
            // Delivers the city picker's result straight to the home activity: RESULT_OK with a
            // CityData for city 2, which must reload the feed with city-2 posts only.
            shadowOf(home).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("City", new CityData("2", "上海", "S")));
            waitFor(() -> items(feed).size() > 0 && items(feed).stream().allMatch(k -> is(find(server.posts, x -> is(x, "kid", k)), "cityId", "2")));
        } finally {
            // Removes the seeded copies even when an assertion fails.
            remove(server.posts, added);
        }
    }

    @Test
    public void authorPageShowsHeaderPostsAndActions() {
        // Tapping the avatar on p2 opens its writer's page. The header shows the writer's name and
        // phone, the list holds every server post by user 1, and the blurred background gets a
        // drawable. Comments on this page are typed into the detail activity's own input, which is
        // why send gets detail rather than home.
        login("13800000002", "123456");
        ListView feed = openFeed();
        tap(row(feed, "p2"), R.id.item_interact_iv_avatar);
        InteractDetailActivity detail = start(InteractDetailActivity.class, nextStarted());
        ListView list = detail.findViewById(R.id.interact_detail_lv_list);
        assertEquals("张师傅汽修", ((TextView) detail.findViewById(R.id.interact_detail_tv_name)).getText().toString());
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.interact_detail_tv_phone)).getText().toString());
        waitFor(() -> items(list).size() == count(server.posts, x -> is(x, "userId", "1")));
        assertTrue(items(list).contains("p2"));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.interact_detail_iv_blur)).getDrawable() != null);

        tap(row(list, "p2"), R.id.item_interact_tv_comment);
        send(detail, "我也要");
        waitFor(() -> texts(row(list, "p2")).contains("李记修理厂: 我也要"));
        assertNotNull(find(server.comments, c -> is(c, "kid", "p2") && is(c, "content", "我也要")));
        // a reply to the last line lands under it
        List<TextView> p2 = lines(row(list, "p2"));
        tapLine(p2.get(p2.size() - 1));
        send(detail, "好的");
        waitFor(() -> texts(row(list, "p2")).size() > p2.size());
        // The old line count is the index where the reply appears, right after the last line it
        // answers.
        assertTrue(texts(row(list, "p2")).get(p2.size()).endsWith(": 好的"));
    }

    @Test
    public void myPostsRepliesAndCollectionsAndDelete() {
        // mine1 plus 20 copies gives user 2 more than one page of own posts. On the own-posts
        // screen the report button reads delete; confirming removes the post from the server and
        // reloads page 1. The related screen lists posts the user took part in, and the collected
        // screen's row count must equal user 2's post-kind collections.
        login("13800000002", "123456");
        addPost("mine1", "2", "1");
        ListView feed = openFeed();
        tap(row(feed, "p1"), R.id.item_interact_tv_collect);
        waitForToast("收藏成功");

        // Copies mine1 so that, after deleting it, the remaining own posts still fill a full first
        // page of 20.
        List<JsonObject> added = copies(server.posts, "kid", "mine1", "content", "我的帖", 20);
        try {
            click(home, R.id.interact_tv_publish);
            InteractCollectActivity posts = start(InteractCollectActivity.class, nextStarted());
            assertEquals("发表", ((TextView) posts.findViewById(R.id.interact_collect_tv_title)).getText().toString());
            ListView list = posts.findViewById(R.id.interact_collect_lv_list);
            waitFor(() -> items(list).size() == 20);
            pull(posts.findViewById(R.id.interact_collect_refresh), SwipyRefreshLayoutDirection.BOTTOM);
            waitFor(() -> items(list).size() == count(server.posts, x -> is(x, "userId", "2")));
            TextView delete = row(list, "mine1").findViewById(R.id.item_interact_tv_report);
            assertEquals("删除", delete.getText().toString());
            delete.performClick();
            dialogButton(R.id.sweet_btn_positive);
            waitForToast("删除成功");
            assertEquals(0, count(server.posts, x -> is(x, "kid", "mine1")));
            // the paged list starts again at page 1, without the deleted post
            waitFor(() -> items(list).size() == 20 && !items(list).contains("mine1"));
        } finally {
            remove(server.posts, added);
        }

        click(home, R.id.interact_tv_about);
        InteractCollectActivity related = start(InteractCollectActivity.class, nextStarted());
        ListView relatedList = related.findViewById(R.id.interact_collect_lv_list);
        waitFor(() -> items(relatedList).contains("p1") && items(relatedList).contains("p2"));
        List<TextView> p1 = lines(row(relatedList, "p1"));
        tapLine(p1.get(p1.size() - 1));
        send(related, "收到");
        waitFor(() -> texts(row(relatedList, "p1")).size() > p1.size());
        assertTrue(texts(row(relatedList, "p1")).get(p1.size()).endsWith(": 收到"));

        click(home, R.id.interact_tv_collect);
        InteractCollectActivity collected = start(InteractCollectActivity.class, nextStarted());
        ListView collectedList = collected.findViewById(R.id.interact_collect_lv_list);
        waitFor(() -> items(collectedList).contains("p1"));
        assertEquals(count(server.collections, c -> is(c, "userId", "2") && is(c, "kind", "post")), items(collectedList).size());
    }

    @Test
    public void pictureOpensImageBanner() {
        login("13800000002", "123456");
        ListView feed = openFeed();
        AdapterView<?> grid = row(feed, "p1").findViewById(R.id.item_interact_gv_image);
        // Clicks the second picture of p1; the started intent carries a PassData with both image
        // names, and the banner opens on that same index out of two pages.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent open = nextStarted();
        PassData data = (PassData) open.getSerializableExtra("data");
        assertEquals("[p1a.png, p1b.png]", java.util.Arrays.toString(data.images));
        ImageBanner banner = start(ImageBanner.class, open);
        ViewPager pager = banner.findViewById(R.id.image_banner_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }
}
