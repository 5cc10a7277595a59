/*
 * Exercises GovBoardDao against a fresh AppServer per test, so ids restart at 1 and no message
 * carries over; tearDown shuts that server down. The first test walks messages through add, list,
 * filter, search, detail, reply and delete, checking the counts after each stage; the others read
 * the choice lists and round-trip an uploaded image through MainDao.
 */
package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.request.RepositoryManager;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardBean;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.stubs.AppServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GovBoardDaoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer appServer;
    private RepositoryManager repositoryManager;
    private GovBoardDao dao;

    @Before
    public void setUp() throws IOException {
        appServer = new AppServer();
        repositoryManager = new RepositoryManager(appServer.client(), "https://app.example/");
        dao = new GovBoardDao(RuntimeEnvironment.getApplication(), repositoryManager);
    }

    @After
    public void tearDown() throws IOException {
        appServer.server.shutdown();
    }

    /**
     * typeId is put as an int and sent as its text, which the server's typeId filter later
     * matches.
     */
    private CommonResponse add(String title, String content, int typeId) {
        BoradEditParams params = new BoradEditParams();
        params.put("title", title).put("content", content).put("typeId", typeId);
        return dao.addBoard(params);
    }

    /**
     * Comparing one joined string shows both counts in a failure message, e.g. expected "2 1" but
     * was "2 0".
     */
    private void assertCounts(int total, int replied) {
        BoradStatisticsResponse statistics = dao.fetchBoardStatistics(new CommonParams());
        assertEquals(total + " " + replied, statistics.total + " " + statistics.replied);
    }

    @Test
    public void messagesAreAddedListedSearchedEditedAndDeleted() {
        // && skips the second add when the first fails.
        assertTrue(add("Bus stop", "Please add a shelter", 1)._success && add("Clinic", "Open on Sunday", 2)._success);
        // Refused before the server takes an id, so the two stored messages keep ids 1 and 2.
        CommonResponse refused = add("", "No title", 1);
        assertEquals("Title and content are required", refused.message);
        assertFalse(refused._success);
        List<BoardBean> all = dao.fetchBoardList(new BoradListParams()).list;
        assertEquals(2, all.size());
        List<BoardBean> clinics = dao.fetchBoardList((BoradListParams) new BoradListParams().put("typeId", 2)).list;
        assertEquals("Clinic", clinics.get(0).title);
        List<BoardBean> found = dao.searchBoard((BoradSerchParams) new BoradSerchParams().put("keyword", "shelter")).list;
        assertEquals("Bus stop", found.get(0).title);
        // A product of 1 means the type filter and the search each matched exactly one message.
        assertEquals(1, clinics.size() * found.size());
        GovDetailParams first = new GovDetailParams().setId(all.get(0).id);
        assertEquals("Please add a shelter", dao.fetchBoardContent(first).data.content);
        // An unknown id leaves no data, which the server reports as a failure.
        assertFalse(dao.fetchBoardContent(new GovDetailParams().setId("99"))._success);
        assertCounts(2, 0);

        BoradEditParams reply = new BoradEditParams();
        reply.put("id", first.getId()).put("reply", "Built next month");
        assertTrue(dao.editBoard(reply)._success);
        assertEquals("Built next month", dao.fetchBoardContent(first).data.reply);
        // The reply moves this message into the replied count, which counts messages whose reply
        // is not empty.
        assertCounts(2, 1);

        assertTrue(dao.deleteBoard(first)._success);
        assertEquals("Clinic", dao.fetchBoardList(new BoradListParams()).list.get(0).title);
        // The second deleteBoard runs only when the detail call has already failed, and it must
        // fail too.
        assertFalse(dao.fetchBoardContent(first)._success || dao.deleteBoard(first)._success);
        assertCounts(1, 0);
    }

    @Test
    public void boardChoicesComeFromTheServerData() {
        // Indices and names come from stubs/data.json, returned under each endpoint's name.
        assertEquals("Health", dao.fetchBoardDomains(new CommonParams()).list.get(1).name);
        assertEquals("Mayor", dao.fetchBoardLeaders(new CommonParams()).list.get(0).name);
        assertEquals("Health Bureau", dao.fetchBoardDepts(new CommonParams()).list.get(1).name);
        assertEquals("Complaint", dao.fetchBoardTypes(new CommonParams()).list.get(1).name);
    }

    @Test
    public void uploadedImageIsServedBack() throws IOException {
        File image = folder.newFile("photo.png");
        // Any bytes do; the server stores the file part as sent.
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        BoradUpLoadParams params = new BoradUpLoadParams(image);
        params.put("userId", "u1");
        File copy = new File(folder.getRoot(), "copy.png");
        // The upload answer is an absolute URL on the app host, which the client reroutes, so
        // MainDao can download it with no listener.
        assertTrue(new MainDao(RuntimeEnvironment.getApplication(), repositoryManager).downloadFile(copy.getPath(), dao.uploadImage(params).url, null));
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
    }
}
