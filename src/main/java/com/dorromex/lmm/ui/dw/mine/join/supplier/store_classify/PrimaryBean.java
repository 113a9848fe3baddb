/*
 * Maps the category response with its own ReturnCode, ReturnMsg and Result fields, and gives each
 * category a Parcelable form. Each category is rebuilt from a parcel in the same field order it
 * was written.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Shop categories a supplier can pick, parsed without the generic envelope; the field names keep
 * the capitalised keys.
 */
public class PrimaryBean {
    private int ReturnCode;
    private String ReturnMsg;
    private ArrayList<ResultBean> Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One shop category. Parcelable because the list travels between screens as an intent extra;
     * the selection flag goes into the parcel so the picks survive the trip.
     */
    public static class ResultBean implements Parcelable {
        private int id;
        private String name;
        /**
         * Client-side selection flag.
         */
        private boolean isSelect;

        /**
         * Kept alongside the parcel constructor so instances can be created empty and filled
         * through the setters.
         */
        public ResultBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, name, then the
         * flag. Reordering either side garbles every value after the change.
         */
        protected ResultBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            // The flag travels as a byte: true is written as 1 and reads back as true because 1 !=
            // 0; false is written as 0.
            isSelect = in.readByte() != 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild beans, and arrays of them, from
         * a parcel, so it must stay public static final.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
