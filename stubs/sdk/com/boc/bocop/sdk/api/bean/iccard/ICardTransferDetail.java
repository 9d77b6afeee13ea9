package com.boc.bocop.sdk.api.bean.iccard;

import com.boc.bocop.sdk.api.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of an IC card transaction query. It holds the
 * request it answers and no records: a count of 0 and an empty list.
 */
public class ICardTransferDetail extends ResponseBean {

    private int recunt;
    private final List<ICardTransfer> cardList = new ArrayList<>();

    public ICardTransferDetail(Object request) {
        super(request);
    }

    public int getRecunt() {
        return recunt;
    }

    public List<ICardTransfer> getCardList() {
        return cardList;
    }
}
