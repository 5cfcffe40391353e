/*
 * Holds three chart series side by side: a general data list, a main series whose size sets the
 * row count, and a probability series. The lists are kept as passed, not copied, and each getter
 * returns the stored list cast to its type parameter.
 */
package app.chart2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartData<M, T, V> {

  private List<? extends M> dataList;
  private List<? extends T> mainDataList;
  private List<? extends V> probabilityDataList;

  /**
   * Throws if any list is null, so no getter ever returns null.
   */
  public ChartData(List<? extends M> dataList, List<? extends T> mainDataList, List<? extends V> probabilityDataList) {
    Intrinsics.checkNotNullParameter(dataList, "dataList");
    Intrinsics.checkNotNullParameter(mainDataList, "mainDataList");
    Intrinsics.checkNotNullParameter(probabilityDataList, "probabilityDataList");
    this.dataList = dataList;
    this.mainDataList = mainDataList;
    this.probabilityDataList = probabilityDataList;
  }

  public final List<M> getDataList() {
    return (List<M>) dataList;
  }

  public final List<T> getMainDataList() {
    return (List<T>) mainDataList;
  }

  public final List<V> getProbabilityDataList() {
    return (List<V>) probabilityDataList;
  }

  /**
   * ChartDataAdapter.updateSelection uses this size as the upper bound for a valid selected
   * position.
   */
  public final int getMainDataSize() {
    return mainDataList.size();
  }

}
