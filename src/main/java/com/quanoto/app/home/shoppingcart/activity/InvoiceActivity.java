/*
 * Screen for choosing invoice options: whether to issue an invoice and of which kind, whether it
 * is for a person or a company, and the company's invoice head. loadData fills the form from an
 * InvoceBean passed in the "data" extra. The two radio-group listeners keep the class buttons and
 * the head field consistent with the current choices. The confirm button builds a new bean and
 * returns it under "data" with result code 1; back returns whatever bean the activity currently
 * holds.
 */
package com.quanoto.app.home.shoppingcart.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.shoppingcart.bean.InvoceBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.TitleView;

/** 发票页
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_view)
    TitleView title;
    @Bind(R.id.btn_forsure)
    Button btn_forsure;
    @Bind(R.id.et_name)
    EditText editText;
    @Bind(R.id.rg_invoice_type)
    RadioGroup rgType;
    @Bind(R.id.rg_invoice_class)
    RadioGroup rgClass;
    @Bind(R.id.rg_invoice_type_e)
    RadioButton rbE;
    @Bind(R.id.rg_invoice_class_person)
    RadioButton rbPerson;
    @Bind(R.id.rg_invoice_class_company)
    RadioButton rbCompany;

    /**
     * Starts as the bean from the intent and is replaced by each confirm press; onBackPressed
     * returns whatever it holds at that moment.
     */
    InvoceBean invoceBean;
    /**
     * Read from the "isNeedElectronicInvoice" extra, defaulting to false; it only controls whether
     * the electronic option is shown.
     */
    boolean isNeedElectronicInvoice;//是否可选电子发票

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shoppingcart_activity_invoice;
    }

    @Override
    protected void initViewsAndEvents() {


        title.showBack();
        title.setTitle(getResources().getString(R.string.invoice_info));

        title.setBackEvent(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });



        // Only the person choice hides the head field, since onSubmitClick stores an empty head
        // for a person; company or any other id shows it.
        rgClass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rg_invoice_class_person){
                    editText.setVisibility(View.GONE);
                }else{
                    editText.setVisibility(View.VISIBLE);
                }
            }
        });


        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choosing no invoice disables and unchecks both class buttons and hides the head
                // field, so no class is submitted.
                if(checkedId==R.id.rg_invoice_type_none){
                    rbPerson.setEnabled(false);
                    rbCompany.setEnabled(false);

                    rbPerson.setChecked(false);
                    rbCompany.setChecked(false);

                    editText.setVisibility(View.GONE);
                }else{
                    rbPerson.setEnabled(true);
                    rbCompany.setEnabled(true);

                    // RadioGroup.check ignores an id that is already checked, so checking company
                    // first makes sure the second call changes the selection and the class
                    // listener runs. Picking a type therefore always leaves person selected and
                    // the head field hidden.
                    rgClass.check(R.id.rg_invoice_class_company);
                    rgClass.check(R.id.rg_invoice_class_person);
                }

            }
        });


    }

    @Override
    protected void loadData() {

        // Any exception while reading extras or filling the form is only logged, and the form
        // keeps whatever state it had reached.
        try {
            invoceBean= (InvoceBean) getIntent().getSerializableExtra("data");
            isNeedElectronicInvoice=getIntent().getBooleanExtra("isNeedElectronicInvoice",false);

            if(isNeedElectronicInvoice){
                rbE.setVisibility(View.VISIBLE);
            }else{
                rbE.setVisibility(View.GONE);
            }

            if(invoceBean!=null){

                editText.setText(invoceBean.invoiceHead);

                switch (invoceBean.invoiceType){
                    case 0://不开发票
                        // Checking the paper option before none forces a real change to none, so
                        // the type listener runs even when none was already selected.
                        rgType.check(R.id.rg_invoice_type_p);
                        rgType.check(R.id.rg_invoice_type_none);
                        rbPerson.setEnabled(false);
                        rbCompany.setEnabled(false);

                        editText.setVisibility(View.GONE);
                        break;

                    case 1://普通发票
                        rgType.check(R.id.rg_invoice_type_p);

                        rbPerson.setEnabled(true);
                        rbCompany.setEnabled(true);

                        break;

                    case 2://电子发票
                        rgType.check(R.id.rg_invoice_type_e);
                        rbPerson.setEnabled(true);
                        rbCompany.setEnabled(true);
                        break;
                }

                // Runs after the type switch because selecting a type through rgType's listener
                // resets the class to person; class 2 then moves it to company, and class 0 keeps
                // what the type switch left.
                switch(invoceBean.invoiceClass){
                    case 0:
                        break;
                    case 1://个人
                        rgClass.check(R.id.rg_invoice_class_person);
                        break;
                    case 2://单位
                        rgClass.check(R.id.rg_invoice_class_company);
                        break;
                }

            }else{

                // With no bean, the form defaults to no invoice, with the class buttons disabled
                // and the head field hidden.
                rgType.check(R.id.rg_invoice_type_none);
                rbPerson.setEnabled(false);
                rbCompany.setEnabled(false);

                editText.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // The result reuses the incoming intent, so its other extras also go back to the caller;
        // with no bean, finish is called without setting a result.
        if(invoceBean!=null){
            Intent intent = getIntent();
            intent.putExtra("data", invoceBean);
            setResult(1, intent);
            finish();
        }else{
            finish();
        }
    }


    @OnClick(R.id.btn_forsure)
    public void onSubmitClick(View view) {



        // The field is replaced before validation, so if the company check below returns early, a
        // later back press returns this partly filled bean.
        invoceBean = new InvoceBean();

        //类型
        switch (rgType.getCheckedRadioButtonId()){
            case R.id.rg_invoice_type_none:
                invoceBean.invoiceType=0;
                break;
            case R.id.rg_invoice_type_e:
                invoceBean.invoiceType=2;
                break;
            case R.id.rg_invoice_type_p:
                invoceBean.invoiceType=1;
                break;
            default:
                break;
        }

        //抬头
        switch (rgClass.getCheckedRadioButtonId()){
            case R.id.rg_invoice_class_company:
                invoceBean.invoiceClass=2;
                // A company invoice needs a head that is not blank; if the field holds only
                // spaces, the toast is shown and the screen stays open.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    CommonUtils.showToast(mContext, R.string.invoice_empty);
                    return;
                }else{
                    invoceBean.invoiceHead = editText.getText().toString().trim();
                }
                break;
            case R.id.rg_invoice_class_person:
                invoceBean.invoiceClass=1;
                invoceBean.invoiceHead="";
                break;
            // If no class is checked, as after choosing no invoice, invoiceClass and invoiceHead
            // keep the bean's defaults.
            default:
                break;
        }


        Intent intent = getIntent();
        intent.putExtra("data", invoceBean);
        setResult(1, intent);
        finish();
    }


}
