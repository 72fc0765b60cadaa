/*
 * Success and failure callbacks MainActivity supplies when starting a map install.
 */
package big.castle.map;

public interface LoadingListener{
    void loadingFinished();
    void onFailure();
}
