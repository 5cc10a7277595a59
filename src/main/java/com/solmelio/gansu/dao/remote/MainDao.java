/*
 * Collects the app-level HTTP calls for version checks, splash ads, channel lists, app and site
 * configuration, subscription, points and open-app reporting, plus file downloads. Most methods
 * build a one-shot HttpRequest on a relative API path with the RepositoryManager from BaseDao and
 * parse the reply into a typed result. Channel and site lookups can instead read a static JSON
 * file, in which case success is inferred from a non-empty id. Version and splash data are fetched
 * as raw strings and handed to ResultParser, and downloadFiles drives downloadFile once per URL.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.progress.ProgressHelper.Progress.ProgressListener;
import com.solmelio.gansu.common.network.request.HttpRequest;
import com.solmelio.gansu.common.network.request.RepositoryManager;
import com.solmelio.gansu.common.network.request.param.HttpMethod;
import com.solmelio.gansu.common.network.request.param.RequestParam;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.config.SiteConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;
import com.solmelio.gansu.dao.parser.ResultParser;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao {
    public MainDao(Context baseApplication, RepositoryManager repositoryManager) {
        super(baseApplication, repositoryManager);
    }

    /**
     * 检查升级
     */
    public VersionUpdateResult fetchVersionUpdate(VersionUpdateParams params) {
        // The URL comes from params rather than a fixed path; the body is fetched as a raw string
        // with an empty request string and parsed by ResultParser instead of being mapped to a
        // class.
        return ResultParser.parseVersionUpdate(new HttpRequest(params.getJsonUrl(), repositoryManager).requestString("", HttpMethod.GET));
    }

    /**
     * 获取子栏目列表
     **/
    public ChannelListResult fetchChildChannelList(ChannelListParams params) {
        // With no jsonPath the list is requested from the API; otherwise the static JSON file at
        // jsonPath is read.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            ChannelListResult result = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", repositoryManager).request(ChannelListResult.class, HttpMethod.POST, params.getMap());
            // Channels arriving in children are moved into list and children is cleared, so
            // callers read them from list.
            if (result.getChildren() != null) {
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        } else {
            ChannelListResult result = new HttpRequest(params.getJsonPath(), repositoryManager).request(ChannelListResult.class, HttpMethod.GET, null);
            // Success is judged from the id alone: a null or empty id sets _success to false, and
            // any other id sets it to true.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }


    /**
     * 获取升级开屏广告
     * 开机动画
     */
    public SplashADResult fetchSplashAd(RequestSplashADParam param) {
        // Same raw-string route as fetchVersionUpdate, with ResultParser building the splash
        // result.
        return ResultParser.parseSplashAd(new HttpRequest(param.getJsonUrl(), repositoryManager).requestString("", HttpMethod.GET));
    }

    /**
     * 下载文件
     */
    public boolean downloadFile(String fileSavePath, String serverFileUrl, ProgressListener showProgressListener) {
        // A missing path or URL fails at once without any request.
        if (fileSavePath == null || serverFileUrl == null) {
            return false;
        }
        try {
            File file = new File(fileSavePath);
            // An already present file counts as downloaded: the listener, if any, is told 100 of
            // 100 done, and no request is made.
            if (file.exists()) {
                if (showProgressListener != null) {
                    showProgressListener.onProgress(100, 100, true);
                }
                return true;
            }
            // One trailing slash is dropped, e.g. "x/a.zip/" becomes "x/a.zip".
            if (serverFileUrl.endsWith("/")) {
                serverFileUrl = serverFileUrl.substring(0, serverFileUrl.length() - 1);
            }
            HttpRequest request = new HttpRequest(serverFileUrl, repositoryManager);
            // The target file and the listener are passed as named params for the DOWNLOAD method;
            // execute returning 0 is read as success.
            RequestParam<File> fileParam = request.param("file", file);
            RequestParam<ProgressListener> showProgressListenerParam = request.param("callback", showProgressListener);
            return request.execute("", HttpMethod.DOWNLOAD, fileParam, showProgressListenerParam) == 0;
        } catch (Exception e) {
            LogUtils.error("MainDao " + e.getMessage());
            return false;
        }
    }

    /**
     * 下载多个文件
     *
     * @return 是否下载成功
     */
    public boolean downloadFiles(String fileSaveDir, List<String> serverFiles, ProgressListener listener) {
        // A null or empty list yields false rather than success.
        if (serverFiles == null || serverFiles.isEmpty())
            return false;
        boolean result = false;
        for (String serverFile : serverFiles) {
            // The name keeps its leading slash: "x/y/a.png" gives "/a.png", so fileSaveDir is
            // joined without a trailing slash; a URL with no slash makes lastIndexOf return -1 and
            // substring throw, outside downloadFile's catch.
            int i = serverFile.lastIndexOf("/");
            String fileName = serverFile.substring(i);
            result = downloadFile(fileSaveDir + fileName, serverFile, listener);
            // Stops at the first failed file, so later files are not attempted; true is returned
            // only when every file succeeded.
            if (!result) {
                return false;
            }
        }
        return result;
    }

    /**
     * 获取栏目列表
     */
    public ChannelListResult fetchChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            // Unlike fetchChildChannelList, the API result is returned as parsed, without moving
            // children into list.
            return new HttpRequest("configapi/api/config/channel/getChannelList", repositoryManager).request(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            ChannelListResult result = new HttpRequest(params.getJsonPath(), repositoryManager).request(ChannelListResult.class, HttpMethod.GET, null);
            // Same id-based success rule as the static branch of fetchChildChannelList.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * 根据id获取栏目信息
     */
    public ChannelInfoResponse fetchChannelInfo(ChannelInfoParams params) {
        HttpRequest request =  new HttpRequest("configapi/api/config/channel/getChannelById", repositoryManager);
        return request.request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取应用配置
     *
     * @return 应用配置信息
     */
    public AppConfigBean fetchAppConfig() {
        HttpRequest request =  new HttpRequest("configapi/api/config/appTpl/getClienttplData", repositoryManager);
        // Sends a freshly built CommonParams map, so no caller input shapes the request.
        return request.request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 获取站点信息
     *
     * @param forceLocal 为 true 时读取站点 json 配置
     * @return 站点信息
     */
    public RequestSiteInfoResult fetchSiteInfo(boolean forceLocal) {
        // By default the site info comes from the API with a default CommonParams map.
        if (!forceLocal) {
            return new HttpRequest("configapi/api/config/site/getSiteInfo", repositoryManager).request(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
        // SiteConfig.init() runs before the static site JSON is read, and success is again
        // inferred from a non-empty id.
        SiteConfig.init();
        RequestSiteInfoResult result = new HttpRequest("https://app.example/json/config/site.sitejson", repositoryManager).request(RequestSiteInfoResult.class, HttpMethod.GET, null);
        result._success = !TextUtils.isEmpty(result.getId());
        return result;
    }


    /**
     * 会员订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        HttpRequest request =  new HttpRequest("memberapi/api/member/subscribe", repositoryManager);
        return request.request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取积分明细
     */
    public IntegralDetailBaseResponse fetchIntegralDetail(IntegralDetailParams params) {
        HttpRequest request =  new HttpRequest("integralapi/api/integral/detail/list", repositoryManager);
        return request.request(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 查询个人积分
     */
    public PersonalIntegralResponse fetchPersonalIntegral(PersonalIntegralParams params) {
        HttpRequest request =  new HttpRequest("integralapi/api/integral/user/query", repositoryManager);
        return request.request(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 积分规则展示
     */
    public IntegralRuleResponse fetchIntegralRule(IntegralRuleParams params) {
        HttpRequest request =  new HttpRequest("integralapi/api/integral/rule/display", repositoryManager);
        return request.request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 打开app日志上报
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        HttpRequest request =  new HttpRequest("operationapi/api/operation/statistics/openApp", repositoryManager);
        // The open-app report is sent with GET, its params going with the request as a map.
        return request.request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }

}
