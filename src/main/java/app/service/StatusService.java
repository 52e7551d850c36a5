package app.service;

public interface StatusService extends Service2 {

    String getStatus();

    boolean isActive();
}
