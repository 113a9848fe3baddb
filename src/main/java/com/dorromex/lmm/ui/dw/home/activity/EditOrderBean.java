/*
 * Gson model of the order form for a won group: the shop, the goods line (file, name, price,
 * number), the amount to pay, the default address and the time choices. Field names equal the JSON
 * keys, so renaming one breaks parsing.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.ui.dw.mine.address.AddressBean;

import java.util.List;

/**
 * A won group order whose delivery details are still to be filled in.
 */
public class EditOrderBean {
    private int shop_id;
    private String shop_name;
    private String file;
    private String name;
    /**
     * Prices are text. pay_amount is used as sent; this class does not compute it from price and
     * number.
     */
    private String price;
    /**
     * Text, because it is put straight into a TextView.
     */
    private String number;
    private String pay_amount;
    /**
     * Null when the user has no default address.
     */
    private AddressBean.Address default_address;
    /**
     * Time choices as plain strings; null when the key is missing.
     */
    private List<String> time_range;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Check for null before reading address fields; without a default address the form has nothing
     * to prefill.
     */
    public AddressBean.Address getDefault_address() {
        return default_address;
    }

    public void setDefault_address(AddressBean.Address default_address) {
        this.default_address = default_address;
    }

    public List<String> getTime_range() {
        return time_range;
    }

    public void setTime_range(List<String> time_range) {
        this.time_range = time_range;
    }
}
