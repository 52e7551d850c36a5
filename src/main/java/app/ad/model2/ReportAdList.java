/*
 * Serializable wrapper around a list of ReportInfo records, each a plain bean of five strings with
 * getters and setters.
 */
package app.ad.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportAdList implements Serializable {
  public List<ReportInfo> adList;

  /**
   * Creates an empty ArrayList when adList is null, so callers can add to the result directly.
   * After setAdList(null), the next call creates a fresh list.
   */
  public List<ReportInfo> getAdList() {
    if (adList == null) {
      adList = new ArrayList<>();
    }
    return adList;
  }

  public void setAdList(List<ReportInfo> adList) {
    this.adList = adList;
  }

  /**
   * Because this class is static nested, it serializes without the wrapper. All five fields start
   * null until set.
   */
  public static class ReportInfo implements Serializable {
    private String adId;
    private String className;
    private String taskId;
    private String actionId;
    private String code;

    public String getActionId() {
      return actionId;
    }

    public String getAdId() {
      return adId;
    }

    public String getClassName() {
      return className;
    }

    public String getCode() {
      return code;
    }

    public String getTaskId() {
      return taskId;
    }

    public void setActionId(String actionId) {
      this.actionId = actionId;
    }

    public void setAdId(String adId) {
      this.adId = adId;
    }

    public void setClassName(String className) {
      this.className = className;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setTaskId(String taskId) {
      this.taskId = taskId;
    }
  }
}
