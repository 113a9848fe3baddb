/*
 * Holds the agreement payload that Gson decodes. @SerializedName maps the keys aboutus,
 * aboutus_url and user_agreement onto the fields, while agreement and contact match their JSON
 * keys by name. AgreementActivity reads userAgreement, and any field absent from the response
 * stays null.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import com.google.gson.annotations.SerializedName;

public class AgreementBean {

    @SerializedName("aboutus")
    private String aboutUs;
    @SerializedName("aboutus_url")
    private String aboutUsUrl;
    @SerializedName("user_agreement")
    private String userAgreement;
    private String agreement;
    private String contact;

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
