/*
 * Carries one delivery-area pick between screens as a serialized SendAreaBean; the outer classes
 * only give it a namespace.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import java.io.Serializable;
import java.util.List;

/**
 * Holder of the delivery-area value class; only the nested SendAreaBean is used.
 */
public class CheckOpenBean {

    /**
     * Has no members of its own; SendAreaBean is a static nested class, so it is created and
     * serialized without any ResultBean instance.
     */
    public static class ResultBean {

        /**
         * A picked delivery area: one province, one city and some of its districts, plus their
         * names joined with commas for display. Serializable because it travels as an intent
         * extra.
         */
        public static class SendAreaBean implements Serializable {
            /**
             * Fixed so that a serialized pick still reads back after compatible edits to the
             * class; changing it makes older serialized data fail to load.
             */
            private static final long serialVersionUID = 1L;

            private String name;
            /**
             * Province SysNo.
             */
            private int level1;
            /**
             * City SysNo.
             */
            private int level2;
            /**
             * District SysNos.
             */
            private List<Integer> level3;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getLevel1() {
                return level1;
            }

            public void setLevel1(int level1) {
                this.level1 = level1;
            }

            public int getLevel2() {
                return level2;
            }

            public void setLevel2(int level2) {
                this.level2 = level2;
            }

            public List<Integer> getLevel3() {
                return level3;
            }

            /**
             * At runtime the list must itself be Serializable, as ArrayList is, or serializing the
             * bean throws NotSerializableException.
             */
            public void setLevel3(List<Integer> level3) {
                this.level3 = level3;
            }
        }
    }
}
