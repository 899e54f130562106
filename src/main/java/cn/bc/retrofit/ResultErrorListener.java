/*
 * Single-method callback that is handed a Throwable.
 */
package cn.bc.retrofit;

public interface ResultErrorListener {

    void error(Throwable e);

}
