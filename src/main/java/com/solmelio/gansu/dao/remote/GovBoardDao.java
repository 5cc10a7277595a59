/*
 * Wraps the government message-board HTTP endpoints. Each public method builds a fresh HttpRequest
 * against an absolute URL, passes the RepositoryManager inherited from BaseDao, and returns the
 * reply parsed into the response class it names. Parameter objects supply their fields through
 * getMap(), which is sent with the chosen HttpMethod. No state is kept between calls beyond what
 * the constructor hands to BaseDao, so the methods can be called in any order. uploadImage is the
 * one call that also sends a file.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.request.HttpRequest;
import com.solmelio.gansu.common.network.request.RepositoryManager;
import com.solmelio.gansu.common.network.request.param.HttpMethod;
import com.solmelio.gansu.common.network.request.param.RequestParam;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

import java.io.File;

/**
 * 政务留言板
 */
public class GovBoardDao extends BaseDao {
    /**
     * Both arguments go straight to BaseDao, which keeps the repositoryManager that every request
     * in this class is built with.
     */
    public GovBoardDao(Context baseApplication, RepositoryManager repositoryManager) {
        super(baseApplication, repositoryManager);
    }

    /**
     * 上传图片
     */
    public BoradUpLoadResponse uploadImage(BoradUpLoadParams params) {
        // Sends a multipart upload: the file from params is wrapped as a RequestParam under the
        // form field name "file", and POSTFILE carries it together with the remaining map fields.
        HttpRequest request = new HttpRequest("https://app.example/govapi/api/app/image/upload", repositoryManager);
        RequestParam<File> fileParam = request.param("file",params.getFile());
        return request.request(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(),fileParam);
    }

    /**
     * 获取留言详情
     */
    public GovDetailResponse fetchBoardContent(GovDetailParams params) {
        // Uses GET with the same GovDetailParams type that deleteBoard takes, so one params object
        // can identify a message for both reading and deleting.
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradContent", repositoryManager);
        return request.request(GovDetailResponse.class, HttpMethod.GET, params.getMap());
    }
    /**
     * 获取留言主题
     */
    public BoardDomainResponse fetchBoardDomains(CommonParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDomain", repositoryManager);
        // Unlike the other lookup methods here, which use GET, the domain list is requested with
        // POST.
        return request.request(BoardDomainResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取督导领导
     */
    public BoradLeaderResponse fetchBoardLeaders(CommonParams params) {
        // Leaders, statistics, departments and board types are all fetched the same way: GET with
        // a CommonParams map, differing only in endpoint and response class.
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradLeaderList", repositoryManager);
        return request.request(BoradLeaderResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * 获取留言板统计
     */
    public BoradStatisticsResponse fetchBoardStatistics(CommonParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/appMessageBoradStatistics", repositoryManager);
        return request.request(BoradStatisticsResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Desc:获取留言回复部门
     */
    public BoradDeptResponse fetchBoardDepts(CommonParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradDeptList", repositoryManager);
        return request.request(BoradDeptResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Desc:获取留言版块
     */
    public BoardTypeResponse fetchBoardTypes(CommonParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoardType", repositoryManager);
        return request.request(BoardTypeResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Desc:编辑留言
     */
    public CommonResponse editBoard(BoradEditParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/editAppMessageBorad", repositoryManager);
        // editBoard and addBoard take the same BoradEditParams and both answer with a plain
        // CommonResponse; only the endpoint decides whether an existing message is changed or a
        // new one is created.
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Desc:留言列表
     */
    public BoradListResponse fetchBoardList(BoradListParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradList", repositoryManager);
        // Unlike searchBoard, which posts its criteria, the list is requested with GET.
        return request.request(BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /**
     * Desc:内容搜索
     */
    public BoradSerchResponse searchBoard(BoradSerchParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/getAppMessageBoradSearchList", repositoryManager);
        // Search criteria from BoradSerchParams are sent with POST, and the matches come back as
        // BoradSerchResponse.
        return request.request(BoradSerchResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Desc:新增留言接口
     */
    public CommonResponse addBoard(BoradEditParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/addAppMessageBorad", repositoryManager);
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Desc:删除留言接口
     */
    public CommonResponse deleteBoard(GovDetailParams params) {
        HttpRequest request =  new HttpRequest("https://app.example/govapi/api/deleteAppMessageBorad"+params.getId(), repositoryManager);
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

}
