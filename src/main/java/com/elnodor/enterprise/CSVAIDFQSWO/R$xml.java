package com.elnodor.enterprise.CSVAIDFQSWO;

public final class R$xml {
    public static final int searchable = 2131034112;
}
