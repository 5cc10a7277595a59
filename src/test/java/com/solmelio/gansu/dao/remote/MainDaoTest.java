/*
 * Exercises MainDao against a fresh AppServer per test, checking parsed results, what the server
 * recorded and how many requests it received; tearDown shuts each server down.
 */
package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.network.progress.ProgressHelper.Progress.ProgressListener;
import com.solmelio.gansu.common.network.request.RepositoryManager;
import com.solmelio.gansu.dao.config.SiteConfig;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.stubs.AppServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainDaoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer appServer;
    private MainDao dao;

    @Before
    public void setUp() throws IOException {
        // siteId is static, so a value chosen by an earlier test would otherwise leak into this
        // one.
        SiteConfig.siteId = null;
        appServer = new AppServer();
        dao = new MainDao(RuntimeEnvironment.getApplication(), new RepositoryManager(appServer.client(), "https://app.example/"));
    }

    @After
    public void tearDown() throws IOException {
        appServer.server.shutdown();
    }

    @Test
    public void versionAndSplashFilesAreParsed() {
        assertEquals("1.0.3", dao.fetchVersionUpdate(new VersionUpdateParams("https://app.example/json/version.json")).versionName);
        assertEquals(3, dao.fetchSplashAd(new RequestSplashADParam("json/splash.json")).duration);
        // json/none.json is neither a static file nor a data entry, so the server answers 404 and
        // both results stay unsuccessful.
        assertFalse(dao.fetchVersionUpdate(new VersionUpdateParams("json/none.json"))._success);
        assertFalse(dao.fetchSplashAd(new RequestSplashADParam("json/none.json"))._success);
    }

    @Test
    public void channelsComeFromTheApiOrTheChannelFile() {
        ChannelListResult children = dao.fetchChildChannelList((ChannelListParams) new ChannelListParams().put("code", "news"));
        assertEquals("World", children.list.get(1).name);
        // The server answers with children, yet the test expects them in list and children left
        // null.
        assertNull(children.children);
        assertEquals("Politics", dao.fetchChannelList(new ChannelListParams()).list.get(1).name);
        // These jsonPath files are read as static files, and a missing one must fail both calls.
        ChannelListParams file = new ChannelListParams().setJsonPath("json/channel.json");
        ChannelListParams none = new ChannelListParams().setJsonPath("json/none.json");
        for (ChannelListResult result : Arrays.asList(dao.fetchChildChannelList(file), dao.fetchChannelList(file))) {
            assertTrue(result._success);
            assertEquals("News", result.list.get(0).name);
        }
        assertFalse(dao.fetchChildChannelList(none)._success || dao.fetchChannelList(none)._success);
        // put turns the int 12 into "12" before sending.
        assertEquals("World", dao.fetchChannelInfo((ChannelInfoParams) new ChannelInfoParams().put("id", 12)).data.name);
        assertEquals("City News", dao.fetchAppConfig().appName);
    }

    @Test
    public void siteInfoComesFromTheSiteFileOrTheApi() {
        // Passing true must also leave siteId at the default, as the next line checks.
        assertEquals("Central", dao.fetchSiteInfo(true).name);
        assertEquals(SiteConfig.DEFAULT_SITE_ID, SiteConfig.siteId);
        SiteConfig.siteId = "2";
        assertEquals("North", dao.fetchSiteInfo(false).name);
        // No site has id 9, so the server finds nothing and the call fails.
        SiteConfig.siteId = "9";
        assertFalse(dao.fetchSiteInfo(false)._success);
    }

    @Test
    public void memberCallsReachTheServer() {
        assertTrue(dao.subscribe(new CommonParams().put("userId", "u1").put("channelId", 11))._success);
        // The server keeps the received fields as strings, so the int 11 comes back as "11".
        assertEquals("11", appServer.subscriptions.get(0).get("channelId"));
        assertTrue(dao.reportOpenApp(new OpenAppParams())._success);
        assertEquals(1, appServer.openApps);
        assertEquals("Share", dao.fetchIntegralDetail((IntegralDetailParams) new IntegralDetailParams().put("userId", "u1")).list.get(1).name);
        // The total is the server's sum of the points records for u1.
        assertEquals(8, dao.fetchPersonalIntegral((PersonalIntegralParams) new PersonalIntegralParams().put("userId", "u1")).total);
        assertEquals(2, dao.fetchIntegralRule(new IntegralRuleParams()).list.size());
    }

    @Test
    public void downloadsSaveTheServedBytesAndStopAtTheFirstFailure() throws IOException {
        File saved = new File(folder.getRoot(), "version.json");
        // Holds the last progress call: current bytes, total, and 1 once done.
        long[] last = new long[3];
        ProgressListener listener = (current, total, done) -> {
            last[0] = current;
            last[1] = total;
            last[2] = done ? 1 : 0;
        };
        // Expected to fetch the same static file despite the trailing slash.
        assertTrue(dao.downloadFile(saved.getPath(), "https://app.example/json/version.json/", listener));
        // Read straight from stubs/static, so the test must run from the project root, as
        // AppServer does.
        byte[] served = Files.readAllBytes(new File("stubs/static/json/version.json").toPath());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        // The final call reports the full length twice, so the served length was known.
        assertArrayEquals(new long[] {served.length, served.length, 1}, last);
        int requests = appServer.server.getRequestCount();
        // With saved already on disk the call must succeed without a request, reporting 100 of 100
        // done, even though json/none.json would be a 404.
        assertTrue(dao.downloadFile(saved.getPath(), "json/none.json", listener));
        assertArrayEquals(new long[] {100, 100, 1}, last);
        assertEquals(requests, appServer.server.getRequestCount());
        assertFalse(dao.downloadFile(null, "json/version.json", null) || dao.downloadFile(saved.getPath(), null, null));
        File missing = new File(folder.getRoot(), "none.json");
        // A failed download must leave no file behind.
        assertFalse(dao.downloadFile(missing.getPath(), "json/none.json", null));
        assertFalse(missing.exists());

        File dir = folder.newFolder();
        // Each file is named after the last segment of its URL.
        assertTrue(dao.downloadFiles(dir.getPath(), Arrays.asList("json/version.json", "json/splash.json"), null));
        assertTrue(new File(dir, "version.json").isFile() && new File(dir, "splash.json").isFile());
        requests = appServer.server.getRequestCount();
        assertFalse(dao.downloadFiles(folder.newFolder().getPath(), Arrays.asList("json/none.json", "json/splash.json"), null));
        // Only one request was made, so downloadFiles stops at the first failure and never asks
        // for splash.json.
        assertEquals(requests + 1, appServer.server.getRequestCount());
        // An empty list counts as failure.
        assertFalse(dao.downloadFiles(dir.getPath(), Collections.<String>emptyList(), null));
    }
}
