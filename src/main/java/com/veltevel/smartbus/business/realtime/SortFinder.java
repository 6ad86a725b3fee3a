/*
 * Upper-bound binary search over an ascending Integer array.
 */
package com.veltevel.smartbus.business.realtime;

public class SortFinder {

    /**
     * 在升序数组中查找key的插入位置：返回不大于key的元素个数
     */
    public static int insertPosition(Integer[] ascending, int key) {
        int low = 0;
        int high = ascending.length;
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            // Using <= steps past equal keys: for {2, 4, 4, 7}, key 4 gives 3, key 1 gives 0 and
            // key 9 gives 4, while an empty array gives 0. A null element throws when unboxed.
            if (ascending[mid] <= key) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
