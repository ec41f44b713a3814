// Stand-in for the Azeroth middleware SDK's account: user id, tokens and whether it is a visitor.
package com.kwai.middleware.azeroth;

public class AzerothAccount {
    public final String userId;
    public final String passToken;
    public final String serviceToken;
    public final String security;
    public final boolean isVisitor;

    public AzerothAccount(String userId, String passToken, String serviceToken, String security, boolean isVisitor) {
        this.userId = userId;
        this.passToken = passToken;
        this.serviceToken = serviceToken;
        this.security = security;
        this.isVisitor = isVisitor;
    }
}
