/*
 * Runs MainDao and GovBoardDao once against a local AppServer and prints the top-level channels,
 * the site name and, after adding one message, the board list. It asserts nothing and reads no
 * arguments.
 */
package com.solmelio.gansu.dao;

import android.app.Application;

import com.solmelio.gansu.common.network.request.RepositoryManager;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.remote.GovBoardDao;
import com.solmelio.gansu.dao.remote.MainDao;
import com.solmelio.gansu.stubs.AppServer;

/** The DAOs at work against the stand-in server of stubs/. */
public class DaoExample {
    public static void main(String[] args) throws Exception {
        AppServer appServer = new AppServer();
        // AppServer's client sends every host to the local server, so this base URL never leaves
        // the machine.
        RepositoryManager repositoryManager = new RepositoryManager(appServer.client(), "https://app.example/");
        MainDao mainDao = new MainDao(new Application(), repositoryManager);
        GovBoardDao govBoardDao = new GovBoardDao(new Application(), repositoryManager);
        mainDao.fetchChannelList(new ChannelListParams()).list.forEach(channel -> System.out.println("Channel: " + channel.name));
        System.out.println("Site: " + mainDao.fetchSiteInfo(true).name);
        // The cast is needed because put returns CommonParams.
        govBoardDao.addBoard((BoradEditParams) new BoradEditParams().put("title", "Bus stop").put("content", "Please add a shelter"));
        govBoardDao.fetchBoardList(new BoradListParams()).list.forEach(board -> System.out.println("Message " + board.id + ": " + board.title));
        appServer.server.shutdown();
    }
}
