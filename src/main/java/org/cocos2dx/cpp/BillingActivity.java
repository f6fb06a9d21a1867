/*
 * Sells 59 consumable in-app products through Google Play Billing and reports each consumed
 * purchase to the game. onCreate builds and connects the client. Once setup reports OK,
 * querySkuDetails fills co_AnnotationParameterize with one purchase flow per product, and
 * queryPurchases passes purchases the account still owns to handlePurchase. buyItem(n) launches
 * the flow stored at index n-1; Play answers through onPurchasesUpdated, which also routes each
 * purchase to handlePurchase. handlePurchase turns the product id back into a number in the static
 * co_Pod, consumes the purchase, and on success notifies Game, records the payment and turns ads
 * off.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends AdsActivity implements PurchasesUpdatedListener{

	/**
	 * Log tag used by every log call in this class.
	 */
	public static final String TAG = "87fff";
	
    // Product ids "cn1" .. "cn59" of the in-app items
    static final String co_Invoke = "cn1"; 
    static final String co_Cache = "cn2"; 
    static final String co_Pronoun = "cn3"; 
    static final String co_Bank = "cn4"; 
    static final String co_Lookup = "cn5"; 
    static final String co_Else = "cn6"; 
    static final String co_Compiler = "cn7"; 
    static final String co_Jit = "cn8"; 
    static final String co_Tcp = "cn9"; 

    /**
     * The products continue in runs of ten up to "cn59". Product "cnN" always sits at array index
     * N-1 and maps to co_Pod N in handlePurchase. Adding a product therefore means adding a
     * constant, an entry in skuList, a branch in the details callback and a branch in the co_Pod
     * mapping, and widening both the 59-slot array and the bound in buyItem.
     */
    static final String co_Invoke0 = "cn10"; 
    static final String co_Invoke1 = "cn11"; 
    static final String co_Invoke2 = "cn12"; 
    static final String co_Invoke3 = "cn13"; 
    static final String co_Invoke4 = "cn14"; 
    static final String co_Invoke5 = "cn15";    
    static final String co_Invoke6 = "cn16"; 
    static final String co_Invoke7 = "cn17"; 
    static final String co_Invoke8 = "cn18"; 
    static final String co_Invoke9 = "cn19";     
    static final String co_Cache0 = "cn20"; 
    static final String co_Cache1 = "cn21"; 
    static final String co_Cache2 = "cn22"; 
    static final String co_Cache3 = "cn23"; 
    static final String co_Cache4 = "cn24"; 
    static final String co_Cache5 = "cn25";     
    static final String co_Cache6 = "cn26"; 
    static final String co_Cache7 = "cn27";
    static final String co_Cache8 = "cn28";
    static final String co_Cache9 = "cn29"; 
    static final String co_Pronoun0 = "cn30"; 
    static final String co_Pronoun1 = "cn31";
    static final String co_Pronoun2 = "cn32";
    static final String co_Pronoun3 = "cn33"; 
    static final String co_Pronoun4 = "cn34"; 
    static final String co_Pronoun5 = "cn35";     
    static final String co_Pronoun6 = "cn36"; 
    static final String co_Pronoun7 = "cn37";
    static final String co_Pronoun8 = "cn38";
    static final String co_Pronoun9 = "cn39";   
    
    static final String co_Bank0 = "cn40"; 
    static final String co_Bank1 = "cn41";
    static final String co_Bank2 = "cn42";
    static final String co_Bank3 = "cn43"; 
    static final String co_Bank4 = "cn44"; 
    static final String co_Bank5 = "cn45";     
    static final String co_Bank6 = "cn46"; 
    static final String co_Bank7 = "cn47";
    static final String co_Bank8 = "cn48";
    static final String co_Bank9 = "cn49";

    static final String co_Lookup0 = "cn50"; 
    static final String co_Lookup1 = "cn51";
    static final String co_Lookup2 = "cn52";
    static final String co_Lookup3 = "cn53"; 
    static final String co_Lookup4 = "cn54"; 
    static final String co_Lookup5 = "cn55";     
    static final String co_Lookup6 = "cn56"; 
    static final String co_Lookup7 = "cn57";
    static final String co_Lookup8 = "cn58";
    static final String co_Lookup9 = "cn59";     
    
    // 1-based number of the item currently being bought or consumed
    public  static int co_Pod = 1;
    
    /**
     * Writes one int under key into the private "config" SharedPreferences file. It opens the file
     * and editor on every call.
     */
    public void putIntConfig(String key,int value)
    {
      SharedPreferences config = getSharedPreferences("config",MODE_PRIVATE);

      SharedPreferences.Editor configEditor = config.edit();

      configEditor.putInt(key, value);
      // commit() writes to disk synchronously before returning, so the value is stored before the
      // caller continues.
      configEditor.commit();    
    }    
    
    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        // The parent setup runs first; the billing client built next uses this activity as its
        // context and purchase listener.
        super.onCreate(savedInstanceState);       
        createBillingClient();
    }   

	private void createBillingClient() {
	   // Registering this activity as the PurchasesUpdatedListener makes every result of
	   // launchBillingFlow arrive at onPurchasesUpdated.
	   co_BillingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
	   // A newly built client is not connected yet, so the connection starts here. Both queries
	   // wait for the setup callback because they need a ready client.
	   if (!co_BillingClient.isReady()) {
		   co_BillingClient.startConnection(new BillingClientStateListener() {
  
           @Override
           public void onBillingServiceDisconnected() {
               // Only logs; nothing here starts a new connection.
               Log.i(TAG, "onBillingServiceDisconnected");
           }

           @Override
           public void onBillingSetupFinished(BillingResult billingResult) {
               int responseCode = billingResult.getResponseCode();
               
			   // Any code other than OK leaves every slot of co_AnnotationParameterize null, so
			   // later buyItem calls return without launching a purchase.
			   if (responseCode == BillingClient.BillingResponseCode.OK) {
				   // Both queries are asynchronous and start back to back, without waiting for
				   // each other. Their results touch different state: details fill the flow array,
				   // and owned purchases go to handlePurchase.
				   querySkuDetails();
				   queryPurchases();
			   }
		   }
			   
		    });
	   }
	}

    /**
     * Item numbers are one-based, from 1 to 59, matching co_Pod. Item 1 uses slot 0 ("cn1") and
     * item 59 uses slot 58 ("cn59"). Zero, negative numbers and anything above 59 return silently,
     * and so does a product whose details have not arrived yet.
     */
    public void buyItem(int item) {
	     if (item>59)return;
	     if (item<=0)return;
		 if (co_AnnotationParameterize[item-1]!=null)
			{
		      // Records the chosen item before the purchase sheet opens. For a recognised product
		      // id, handlePurchase later overwrites co_Pod from the purchase itself.
		      co_Pod = item;
		      
			  // The response code from the launch is discarded. The payment outcome arrives later
			  // through onPurchasesUpdated.
			  launchBillingFlow(   
					    this,
					    co_AnnotationParameterize[item-1]
					);			
			   }
		 }  
    
	/**
	 * Asks Play for the in-app purchases the account still owns and passes each to handlePurchase.
	 * A purchase that was paid but never consumed is therefore consumed and granted the next time
	 * setup succeeds.
	 */
	public void queryPurchases() {
	    // The not-ready case is only logged; the query below is sent anyway.
	    if (!co_BillingClient.isReady()) {
	        Log.i(TAG, "queryPurchases: BillingClient is not ready");
	    }
	    
		co_BillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
	        new PurchasesResponseListener(){

				@Override
				public void onQueryPurchasesResponse(
						BillingResult billingResult,
						List<Purchase> purchases
				) {
				    // The result code is not checked here, so any non-null list is processed; a
				    // null list does nothing.
				    if (purchases != null) {
				        Log.i(TAG, "processPurchases: " + purchases.size() + " purchase(s)");	    	     
						for (int i=0;i<purchases.size();i++)
						{
							final Purchase purchase=purchases.get(i);
							// Each purchase is handled separately; handlePurchase returns early
							// for any purchase that is not in the PURCHASED state.
							handlePurchase(purchase);
						}
					  }
				}				
	    });
	}   
    
    public void querySkuDetails() {
       
        // Collects all 59 product ids, "cn1" to "cn59" in numeric order, so one request covers
        // every product.
        List skuList = new ArrayList<>();

        skuList.add(co_Invoke);    
        skuList.add(co_Cache);        
        skuList.add(co_Pronoun);        
        skuList.add(co_Bank);
        skuList.add(co_Lookup);        
        skuList.add(co_Else);    
        skuList.add(co_Compiler);        
        skuList.add(co_Jit);
        skuList.add(co_Tcp);
        
        skuList.add(co_Invoke0);    
        skuList.add(co_Invoke1);        
        skuList.add(co_Invoke2);        
        skuList.add(co_Invoke3);
        skuList.add(co_Invoke4);        
        skuList.add(co_Invoke5);    
        skuList.add(co_Invoke6);        
        skuList.add(co_Invoke7);
        skuList.add(co_Invoke8);        
        skuList.add(co_Invoke9);
        
        skuList.add(co_Cache0);    
        skuList.add(co_Cache1);        
        skuList.add(co_Cache2);        
        skuList.add(co_Cache3);
        skuList.add(co_Cache4);        
        skuList.add(co_Cache5);    
        skuList.add(co_Cache6);        
        skuList.add(co_Cache7);
        skuList.add(co_Cache8);        
        skuList.add(co_Cache9);
        
        skuList.add(co_Pronoun0);    
        skuList.add(co_Pronoun1);        
        skuList.add(co_Pronoun2);        
        skuList.add(co_Pronoun3);
        skuList.add(co_Pronoun4);        
        skuList.add(co_Pronoun5);    
        skuList.add(co_Pronoun6);        
        skuList.add(co_Pronoun7);
        skuList.add(co_Pronoun8);        
        skuList.add(co_Pronoun9);
        
        skuList.add(co_Bank0);    
        skuList.add(co_Bank1);        
        skuList.add(co_Bank2);        
        skuList.add(co_Bank3);
        skuList.add(co_Bank4);        
        skuList.add(co_Bank5);    
        skuList.add(co_Bank6);        
        skuList.add(co_Bank7);
        skuList.add(co_Bank8);        
        skuList.add(co_Bank9);

        skuList.add(co_Lookup0);    
        skuList.add(co_Lookup1);        
        skuList.add(co_Lookup2);        
        skuList.add(co_Lookup3);
        skuList.add(co_Lookup4);        
        skuList.add(co_Lookup5);    
        skuList.add(co_Lookup6);        
        skuList.add(co_Lookup7);
        skuList.add(co_Lookup8);        
        skuList.add(co_Lookup9);

        // INAPP marks these as one-time products; handlePurchase consumes each one so it can be
        // bought again.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();

        // Each SkuDetails returned becomes a BillingFlowParams in its product's slot. Products
        // Play does not return keep a null slot, and buyItem skips them.
        co_BillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // A null result returns without touching the array.
                if (billingResult == null) {
                    return;
                }
                
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        // An OK response with a null list stores nothing, the same as an empty
                        // list.
                        if (skuDetailsList == null) {
                            break;
                        } 
                        
                        // Build the purchase flow for each product, indexed by its number - 1
                        for (SkuDetails skuDetailsObject1 : skuDetailsList) {

                            // The id is compared against every constant. The ids are distinct, so
                            // at most one branch matches; ids outside "cn1" to "cn59" match none
                            // and are ignored.
                            String skuCode = skuDetailsObject1.getSku();
                            
                            Log.i(TAG, ""+skuDetailsObject1);
                            // Example: "cn1" fills slot 0, which buyItem(1) launches.
                            if (co_Invoke.equals(skuCode)) {
                            	co_AnnotationParameterize[0] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache.equals(skuCode)) {
                            	co_AnnotationParameterize[1] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun.equals(skuCode)) {
                            	co_AnnotationParameterize[2] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank.equals(skuCode)) {
                            	co_AnnotationParameterize[3] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup.equals(skuCode)) {
                            	co_AnnotationParameterize[4] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Else.equals(skuCode)) {
                            	co_AnnotationParameterize[5] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Compiler.equals(skuCode)) {
                            	co_AnnotationParameterize[6] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Jit.equals(skuCode)) {
                            	co_AnnotationParameterize[7] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Tcp.equals(skuCode)) {
                            	co_AnnotationParameterize[8] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                                                        
                            // Numbering continues across the runs of ten: "cn10" fills slot 9, so
                            // buyItem(10) launches it.
                            if (co_Invoke0.equals(skuCode)) {
                            	co_AnnotationParameterize[9] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke1.equals(skuCode)) {
                            	co_AnnotationParameterize[10] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke2.equals(skuCode)) {
                            	co_AnnotationParameterize[11] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke3.equals(skuCode)) {
                            	co_AnnotationParameterize[12] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke4.equals(skuCode)) {
                            	co_AnnotationParameterize[13] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke5.equals(skuCode)) {
                            	co_AnnotationParameterize[14] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke6.equals(skuCode)) {
                            	co_AnnotationParameterize[15] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke7.equals(skuCode)) {
                            	co_AnnotationParameterize[16] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke8.equals(skuCode)) {
                            	co_AnnotationParameterize[17] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Invoke9.equals(skuCode)) {
                            	co_AnnotationParameterize[18] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}

                            // "cn20" fills slot 19; each run of ten shifts the slot by ten,
                            // keeping slot = number - 1.
                            if (co_Cache0.equals(skuCode)) {
                            	co_AnnotationParameterize[19] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache1.equals(skuCode)) {
                            	co_AnnotationParameterize[20] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache2.equals(skuCode)) {
                            	co_AnnotationParameterize[21] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache3.equals(skuCode)) {
                            	co_AnnotationParameterize[22] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache4.equals(skuCode)) {
                            	co_AnnotationParameterize[23] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache5.equals(skuCode)) {
                            	co_AnnotationParameterize[24] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache6.equals(skuCode)) {
                            	co_AnnotationParameterize[25] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache7.equals(skuCode)) {
                            	co_AnnotationParameterize[26] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}                        
                            if (co_Cache8.equals(skuCode)) {
                            	co_AnnotationParameterize[27] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Cache9.equals(skuCode)) {
                            	co_AnnotationParameterize[28] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}

                            // "cn30" fills slot 29.
                            if (co_Pronoun0.equals(skuCode)) {
                            	co_AnnotationParameterize[29] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun1.equals(skuCode)) {
                            	co_AnnotationParameterize[30] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun2.equals(skuCode)) {
                            	co_AnnotationParameterize[31] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun3.equals(skuCode)) {
                            	co_AnnotationParameterize[32] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun4.equals(skuCode)) {
                            	co_AnnotationParameterize[33] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun5.equals(skuCode)) {
                            	co_AnnotationParameterize[34] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun6.equals(skuCode)) {
                            	co_AnnotationParameterize[35] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun7.equals(skuCode)) {
                            	co_AnnotationParameterize[36] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                       
                            if (co_Pronoun8.equals(skuCode)) {
                            	co_AnnotationParameterize[37] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Pronoun9.equals(skuCode)) {
                            	co_AnnotationParameterize[38] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}

                            // "cn40" fills slot 39.
                            if (co_Bank0.equals(skuCode)) {
                            	co_AnnotationParameterize[39] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank1.equals(skuCode)) {
                            	co_AnnotationParameterize[40] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank2.equals(skuCode)) {
                            	co_AnnotationParameterize[41] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank3.equals(skuCode)) {
                            	co_AnnotationParameterize[42] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank4.equals(skuCode)) {
                            	co_AnnotationParameterize[43] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank5.equals(skuCode)) {
                            	co_AnnotationParameterize[44] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                                                                                                                     
                            if (co_Bank6.equals(skuCode)) {
                            	co_AnnotationParameterize[45] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank7.equals(skuCode)) {
                            	co_AnnotationParameterize[46] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Bank8.equals(skuCode)) {
                            	co_AnnotationParameterize[47] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}                        
                            if (co_Bank9.equals(skuCode)) {
                            	co_AnnotationParameterize[48] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}

                            // "cn50" fills slot 49.
                            if (co_Lookup0.equals(skuCode)) {
                            	co_AnnotationParameterize[49] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup1.equals(skuCode)) {
                            	co_AnnotationParameterize[50] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup2.equals(skuCode)) {
                            	co_AnnotationParameterize[51] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup3.equals(skuCode)) {
                            	co_AnnotationParameterize[52] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup4.equals(skuCode)) {
                            	co_AnnotationParameterize[53] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup5.equals(skuCode)) {
                            	co_AnnotationParameterize[54] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup6.equals(skuCode)) {
                            	co_AnnotationParameterize[55] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            if (co_Lookup7.equals(skuCode)) {
                            	co_AnnotationParameterize[56] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}                       
                            if (co_Lookup8.equals(skuCode)) {
                            	co_AnnotationParameterize[57] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                            // "cn59" fills slot 58, the last element of the 59-slot array.
                            if (co_Lookup9.equals(skuCode)) {
                            	co_AnnotationParameterize[58] = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsObject1).build();										
                            	}
                        	}
                        // Slots filled so far stay set; a later query would replace them with new
                        // params for the same index.
                        break;

                    // These failure codes are dropped silently and the slots keep their earlier
                    // contents, which are null on the first query. Only codes not listed here
                    // reach the log in the default branch.
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    case BillingClient.BillingResponseCode.ERROR:
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:  
                    break;
                    
                    default:
                        // Other codes, such as FEATURE_NOT_SUPPORTED or ITEM_ALREADY_OWNED, are
                        // logged with the library's debug message.
                        Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                    }
            	}          
            });
		}	
    
    /**
     * Opens the Play purchase sheet for the given flow and returns the response code of the launch
     * alone. OK means the sheet was shown, not that payment finished; the payment result arrives
     * at onPurchasesUpdated.
     */
    public int launchBillingFlow(
    		Activity activity, BillingFlowParams flowParams) {
         
    	 co_BillingClient.isReady(); 

    	 BillingResult billingResult = co_BillingClient.launchBillingFlow(activity, flowParams);

    	 int responseCode = billingResult.getResponseCode();  
        
         return responseCode;
    }

	@Override
    public void onDestroy() {
        super.onDestroy();

		// The connection is ended only while the client reports ready; a client that is still
		// connecting or is disconnected is left as it is.
		if(co_BillingClient.isReady()) 
			{
			  co_BillingClient.endConnection();}
    }	
	
	/**
	 * Built in onCreate and used by every billing call, so those methods depend on onCreate having
	 * run first.
	 */
	private BillingClient co_BillingClient;
	
	// Purchase flows for products "cn1" .. "cn59"
	private BillingFlowParams[] co_AnnotationParameterize = new BillingFlowParams[59];
	
    /**
     * Called by Play after a purchase flow. Purchases are handled only when the code is OK.
     * USER_CANCELED and errors drop the result, and co_Pod keeps the value buyItem set.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            return;
        }          

        int responseCode = billingResult.getResponseCode();  

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
            	// Each purchase is mapped and consumed on its own through handlePurchase.
            	handlePurchase(purchase);
            }
        }
    	}
    

	private void handlePurchase(Purchase purchase) {
		ConsumeParams       consumeParams;
		ConsumeResponseListener listener;
		// Only completed purchases continue. PENDING purchases and purchases in other states
		// return here and stay unconsumed.
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
			return;
		}
		// The purchase token identifies this purchase to consumeAsync; consuming it lets the same
		// product be bought again.
		String token = purchase.getPurchaseToken();
		consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();

		// If the product list is null, the mapping is skipped and co_Pod keeps its earlier value,
		// for example the number buyItem set.
		ArrayList<String> skuList = purchase.getSkus();

		if (skuList != null)
        {     
            // Map the product id to its item number
            for(int i = 0; i < skuList.size(); i++)
            {
                Log.e(TAG, "######## " + skuList.get(i));
                // Each id is checked against all 59 constants. If a purchase has several ids, the
                // last matching one decides co_Pod; an unknown id leaves co_Pod unchanged.
                String skuCode = skuList.get(i);
                
                // Mapping rule: "cnN" gives co_Pod N, the same number buyItem uses. For example,
                // "cn23" gives 23.
                if (co_Invoke.equals(skuCode)) co_Pod = 1;
                if (co_Cache.equals(skuCode)) co_Pod = 2;
                if (co_Pronoun.equals(skuCode)) co_Pod = 3;
                if (co_Bank.equals(skuCode)) co_Pod = 4;
                if (co_Lookup.equals(skuCode)) co_Pod = 5;
                if (co_Else.equals(skuCode)) co_Pod = 6;
                if (co_Compiler.equals(skuCode)) co_Pod = 7;
                if (co_Jit.equals(skuCode)) co_Pod = 8;
                if (co_Tcp.equals(skuCode)) co_Pod = 9;

                if (co_Invoke0.equals(skuCode)) co_Pod = 10;
                if (co_Invoke1.equals(skuCode)) co_Pod = 11;
                if (co_Invoke2.equals(skuCode)) co_Pod = 12;
                if (co_Invoke3.equals(skuCode)) co_Pod = 13;
                if (co_Invoke4.equals(skuCode)) co_Pod = 14;
                if (co_Invoke5.equals(skuCode)) co_Pod = 15;
                if (co_Invoke6.equals(skuCode)) co_Pod = 16;
                if (co_Invoke7.equals(skuCode)) co_Pod = 17;
                if (co_Invoke8.equals(skuCode)) co_Pod = 18;
                if (co_Invoke9.equals(skuCode)) co_Pod = 19;

                
                // For example, "cn27" gives co_Pod 27, the item that slot 26 launched.
                if (co_Cache0.equals(skuCode)) co_Pod = 20;
                if (co_Cache1.equals(skuCode)) co_Pod = 21;
                if (co_Cache2.equals(skuCode)) co_Pod = 22;
                if (co_Cache3.equals(skuCode)) co_Pod = 23;
                if (co_Cache4.equals(skuCode)) co_Pod = 24;
                if (co_Cache5.equals(skuCode)) co_Pod = 25;
                if (co_Cache6.equals(skuCode)) co_Pod = 26;
                if (co_Cache7.equals(skuCode)) co_Pod = 27;                
                if (co_Cache8.equals(skuCode)) co_Pod = 28;
                if (co_Cache9.equals(skuCode)) co_Pod = 29;

                if (co_Pronoun0.equals(skuCode)) co_Pod = 30;
                if (co_Pronoun1.equals(skuCode)) co_Pod = 31;
                if (co_Pronoun2.equals(skuCode)) co_Pod = 32;
                if (co_Pronoun3.equals(skuCode)) co_Pod = 33;
                if (co_Pronoun4.equals(skuCode)) co_Pod = 34;
                if (co_Pronoun5.equals(skuCode)) co_Pod = 35;
                if (co_Pronoun6.equals(skuCode)) co_Pod = 36;
                if (co_Pronoun7.equals(skuCode)) co_Pod = 37;                
                if (co_Pronoun8.equals(skuCode)) co_Pod = 38;
                if (co_Pronoun9.equals(skuCode)) co_Pod = 39;
 
                
                if (co_Bank0.equals(skuCode)) co_Pod = 40;
                if (co_Bank1.equals(skuCode)) co_Pod = 41;
                if (co_Bank2.equals(skuCode)) co_Pod = 42;
                if (co_Bank3.equals(skuCode)) co_Pod = 43;
                if (co_Bank4.equals(skuCode)) co_Pod = 44;
                if (co_Bank5.equals(skuCode)) co_Pod = 45;
                if (co_Bank6.equals(skuCode)) co_Pod = 46;
                if (co_Bank7.equals(skuCode)) co_Pod = 47;                
                if (co_Bank8.equals(skuCode)) co_Pod = 48;
                if (co_Bank9.equals(skuCode)) co_Pod = 49;
 
                
                // The last run maps "cn50" to "cn59" onto 50 to 59, so co_Pod never exceeds 59
                // here.
                if (co_Lookup0.equals(skuCode)) co_Pod = 50;
                if (co_Lookup1.equals(skuCode)) co_Pod = 51;
                if (co_Lookup2.equals(skuCode)) co_Pod = 52;
                if (co_Lookup3.equals(skuCode)) co_Pod = 53;
                if (co_Lookup4.equals(skuCode)) co_Pod = 54;
                if (co_Lookup5.equals(skuCode)) co_Pod = 55;
                if (co_Lookup6.equals(skuCode)) co_Pod = 56;
                if (co_Lookup7.equals(skuCode)) co_Pod = 57;                
                if (co_Lookup8.equals(skuCode)) co_Pod = 58;
                if (co_Lookup9.equals(skuCode)) co_Pod = 59;

	        	}
	        }
		  
		// The callback reads the static co_Pod when it runs, not when this listener is created.
		listener = new ConsumeResponseListener() {
				
			@Override
			public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

					// Items are granted only on a successful consume. If the consume fails,
					// nothing is granted and the purchase stays owned, so queryPurchases finds it
					// again on a later successful setup and tries once more.
					if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
	                    Log.e(TAG, "onConsumeResponse co_Pod "+co_Pod);
	                    // Passes the item number, for example 23 for "cn23".
	                    Game.notifyItemBought(co_Pod);
					    // Records the payment with item-derived names, for example "order23" and
					    // "coin23" for item 23.
					    TalkingDataSDK.onPay("user", "order"+co_Pod, 1, "USD", "google play", "coin"+co_Pod, 1);
						
					    // Stores 10000 under "no_ads" in the "config" preferences after every
					    // successful consume, whichever item was bought.
					    BillingActivity.this.putIntConfig("no_ads",10000);       	

						// This flag makes showInterstitialAd, showAdmobInterstitial and
						// showStartAd return at once; nothing in these two classes sets it back to
						// false.
						AppConfig.co_NoAds = true;
					}
				}
			  };
		   
		// The consume runs asynchronously, and the grant happens in the listener above rather than
		// at this point.
		co_BillingClient.consumeAsync(consumeParams, listener);    
		}

  
}
