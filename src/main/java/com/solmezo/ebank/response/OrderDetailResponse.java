/*
 * Builds a new OrderDetail from the BaseResponse2 body on each parse. getOrderDetail returns it,
 * and gives null until parseJson has run.
 */
package com.solmezo.ebank.response;

import com.solmezo.ebank.model.OrderDetail;

import org.json.JSONObject;

public class OrderDetailResponse extends BaseResponse2{
   
    private OrderDetail orderDetail;
    
    
    @Override
    public void parseJson(JSONObject json){
        orderDetail = new OrderDetail();
        orderDetail.fromJson(json);
    }
    
    public OrderDetail getOrderDetail(){
        return orderDetail;
    }

}
