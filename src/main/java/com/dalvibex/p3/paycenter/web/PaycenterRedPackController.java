/*
 * Sends a cash red packet and queries its state through the remote WeChat Pay merchant API,
 * answering each HTTP call with a result map written by RedPackUtil.outResultMap. Both endpoints
 * run the same checks in order: validate the parameters, load the caller's PaycenterConfig by
 * sysCode, verify the request signature with its sign key, then require an enabled weixinpay route
 * for the jwid and parse its pay JSON into WeixinPayDto. Orders are found by requestNo plus
 * sysCode. This lets a repeated send replay a stored success, and lets a query skip the remote
 * call once the packet's state is final. Remote XML replies are copied onto the order and saved
 * through postTransOrderRedPack before the caller gets a response.
 */
package com.dalvibex.p3.paycenter.web;

import com.dalvibex.p3.paycenter.entity.PaycenterConfig;
import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.entity.PaycenterRoute;
import com.dalvibex.p3.paycenter.enums.PayTypeEnum;
import com.dalvibex.p3.paycenter.exception.BusinessException;
import com.dalvibex.p3.paycenter.service.PayCenterRedPackService;
import com.dalvibex.p3.paycenter.service.PaycenterConfigService;
import com.dalvibex.p3.paycenter.service.PaycenterRedpackOrderService;
import com.dalvibex.p3.paycenter.service.PaycenterRouteService;
import com.dalvibex.p3.paycenter.util.JSONHelper;
import com.dalvibex.p3.paycenter.util.RedPackUtil;
import com.dalvibex.p3.paycenter.util.XMLParseUtil;
import com.dalvibex.p3.paycenter.util.XMLUtil;
import com.dalvibex.p3.paycenter.vo.RedPackInfoBaseVo;
import com.dalvibex.p3.paycenter.vo.RedPackInfoResponse;
import com.dalvibex.p3.paycenter.vo.SendRedPackBaseVo;
import com.dalvibex.p3.paycenter.vo.WeixinPayDto;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jeecgframework.p3.core.logger.Logger;
import org.jeecgframework.p3.core.logger.LoggerFactory;
import org.jeecgframework.p3.core.web.BaseController;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
  * @Title: Controller
  * @Description: 微信现金发放
  */

@Controller
@RequestMapping("/paycenter/redpack")
public class PaycenterRedPackController extends BaseController{
	public static final Logger log = LoggerFactory.getLogger(PaycenterRedPackController.class);
	
	/**
	 * 微信现金发放（普通红包）
	 */
    private static final String REDPACKURL = "https://api.mch.weixin.qq.com/mmpaymkttransfers/sendredpack";
    /**
     * 微信红包查询
     */
    private static final String REDPACK_INFOURL = "https://api.mch.weixin.qq.com/mmpaymkttransfers/gethbinfo";
	
	@Autowired
	private PaycenterConfigService paycenterConfigService;
	
	@Autowired
	private PaycenterRouteService paycenterRouteService;
	
	@Autowired
	private PayCenterRedPackService payCenterRedPackService;
	
	/**
	 * Used here only to look up existing orders by request number and system code; creating and
	 * updating orders goes through payCenterRedPackService.
	 */
	@Autowired
	private PaycenterRedpackOrderService paycenterRedpackOrderService;
	
	/**
	 * 提交 微信现金发放
	 * @param sendRedPackBaseVo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/sendRedPack")
    public void sendRedPack(SendRedPackBaseVo sendRedPackBaseVo,HttpServletRequest request,HttpServletResponse response) {
		log.info("[sendRedPack] 微信现金红包发放 param sendRedPackBaseVo = "+sendRedPackBaseVo);
		Map<String,Object> resultMap = new HashMap<String,Object>();
		// A BusinessException thrown by validation or by the checks below becomes a "success"
		// false reply carrying its message; any other exception is reported the same way by the
		// second handler.
		try {
			//校验红包发放参数
			RedPackUtil.validateSendRedPackParam(sendRedPackBaseVo);
			
			//校验密钥
			PaycenterConfig paycenterConfig = paycenterConfigService.queryBySysCode(sendRedPackBaseVo.getSysCode());
			// The config must exist before the signature check, because its sign key is what the
			// signature is verified against.
			if(paycenterConfig==null){
				throw new BusinessException("密钥获取失败");
			}
			
			//校验红包发放签名
			RedPackUtil.validateSendRedPackSign(sendRedPackBaseVo,paycenterConfig.getSignKey());
			
			//判断该支付通道是否开通
			PaycenterRoute route = paycenterRouteService.queryByJwidAndPayType(sendRedPackBaseVo.getJwid(),PayTypeEnum.weixinpay.getCode());
	        // The route is always looked up with the weixinpay pay type, whatever the request
	        // contains.
	        if(route==null){
	        	throw new BusinessException("该支付方式暂未开通");
	        }
	        
	        //判断通道是否启用
	        if(route.getIsUsed()==null||route.getIsUsed().intValue()!=1){
	        	// isUsed must be exactly 1; null or any other value rejects the request.
	        	throw new BusinessException("微信支付通道暂未启用");
	        }
	        
	        //获取支付通道配置
	        WeixinPayDto weixinPayDto = JSONHelper.fromJsonToObject(route.getPayJson(), WeixinPayDto.class);
	        
	        //根据除页面唯一标识和机构id查询数据库中是否有红包发放的请求
	        PaycenterRedpackOrder paycenterRedpackOrder = paycenterRedpackOrderService.queryByReqNoAndSysCode(sendRedPackBaseVo.getRequestNo(),sendRedPackBaseVo.getSysCode());
	        // A new requestNo and sysCode pair creates the order through preTransOrderRedPack. An
	        // existing order whose status is not "2", such as an earlier failure marked "3", is
	        // sent again using the stored order.
	        if(paycenterRedpackOrder==null){
	        	//数据库中没存在数据，入库
	        	//入库、返回PaycenterRedpackOrder对象
	        	paycenterRedpackOrder = payCenterRedPackService.preTransOrderRedPack(weixinPayDto,sendRedPackBaseVo);
	        }else{
	        	//已有成功发出的红包
	        	if("2".equals(paycenterRedpackOrder.getStatus())){
	        		// Status "2" is set only after a SUCCESS result, so a repeated request replays
	        		// the stored success without calling the remote API again.
	        		resultMap.put("success", "true");
	        		resultMap.put("sysCode", paycenterRedpackOrder.getSysCode());
	        		resultMap.put("requestNo", paycenterRedpackOrder.getRequestNo());
	        		resultMap.put("mchBillno",paycenterRedpackOrder.getMchBillno());
					resultMap.put("return_msg", "发放成功");
					log.info("微信现金红包发放成功："+resultMap.toString());
					RedPackUtil.outResultMap(resultMap, response);
	        		return;
	        	}
	        }
	        
			//拼装请求参数
			String paramXml = RedPackUtil.populationSendRedPackXml(weixinPayDto, paycenterRedpackOrder);
			
			//发送请求
			log.info("微信现金红包发放请求："+paramXml);
			// Posts the XML to the send endpoint, passing the route's WeixinPayDto settings for
			// the SSL request.
			String xmlStr = RedPackUtil.sslResquest(PaycenterRedPackController.REDPACKURL, paramXml, weixinPayDto);
			
			//解析请求
			Map<String, String> resMap = XMLUtil.doXMLParse(xmlStr);
			log.info("微信现金红包发放响应："+resMap.toString());
			// return_code reports whether communication succeeded; result_code is read only when
			// return_code is SUCCESS.
			String return_code = resMap.get("return_code");
			String return_msg = resMap.get("return_msg");
			//通信成功
			if("SUCCESS".equals(return_code)){
				String result_code = resMap.get("result_code");
				//发送成功
				if("SUCCESS".equals(result_code)){
					String send_time = resMap.get("send_time");
					String send_listid = resMap.get("send_listid");
					// The order is marked "2" with the remote send_time and send_listid and a
					// local finish time. It is saved before replying, so a retry with the same
					// requestNo takes the replay branch above.
					paycenterRedpackOrder.setStatus("2");
					paycenterRedpackOrder.setReturnCode(return_code);
					paycenterRedpackOrder.setReturnMsg(return_msg);
					paycenterRedpackOrder.setResultCode(result_code);
					paycenterRedpackOrder.setSendTime(send_time);
					paycenterRedpackOrder.setSendListid(send_listid);
					paycenterRedpackOrder.setFinishTime(new Date());
					//更新数据库
					payCenterRedPackService.postTransOrderRedPack(paycenterRedpackOrder);
					
					resultMap.put("success", "true");
		        	resultMap.put("sysCode", paycenterRedpackOrder.getSysCode());
		        	resultMap.put("requestNo", paycenterRedpackOrder.getRequestNo());
		        	resultMap.put("mchBillno",paycenterRedpackOrder.getMchBillno());
					resultMap.put("return_msg", "发放成功");
					log.info("微信现金红包发放成功："+resultMap.toString());
					RedPackUtil.outResultMap(resultMap, response);
					return;
				}else{
					// Business failure: the order is marked "3" and err_code is stored, while
					// err_code_des is what the caller receives as return_msg.
					String err_code = resMap.get("err_code");
					String err_code_des = resMap.get("err_code_des");
					paycenterRedpackOrder.setStatus("3");
					paycenterRedpackOrder.setReturnCode(return_code);
					paycenterRedpackOrder.setResultCode(result_code);
					paycenterRedpackOrder.setErrCode(err_code);
					//更新数据库
					payCenterRedPackService.postTransOrderRedPack(paycenterRedpackOrder);
					
					resultMap.put("success", "false");
					resultMap.put("return_msg", err_code_des);
					log.info("微信现金红包发放失败："+resultMap.toString());
					RedPackUtil.outResultMap(resultMap, response);
					return;
				}
				
			}else{
				// Communication failure: result_code is absent, so only return_code and return_msg
				// are recorded. Status "3" still allows a later resend, since only "2"
				// short-circuits.
				paycenterRedpackOrder.setStatus("3");
				paycenterRedpackOrder.setReturnCode(return_code);
				paycenterRedpackOrder.setReturnMsg(return_msg);
				//更新数据库
				payCenterRedPackService.postTransOrderRedPack(paycenterRedpackOrder);
				
				resultMap.put("success", "false");
				resultMap.put("return_msg", return_msg);
				log.info("微信现金红包发放失败："+resultMap.toString());
				RedPackUtil.outResultMap(resultMap, response);
				return;
			}
		} catch (BusinessException e) {
			// The message is the one given when the BusinessException was thrown, for example the
			// missing-route text, and it is passed straight to the caller.
			resultMap.put("success", "false");
			resultMap.put("return_msg", e.getMessage());
			log.info("微信现金红包发放失败："+resultMap.toString());
			RedPackUtil.outResultMap(resultMap, response);
			return;
		} catch (Exception e) {
			// If the exception has no message, return_msg is null in the reply.
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("return_msg", e.getMessage());
			log.info("微信现金红包发放系统异常："+resultMap.toString());
			RedPackUtil.outResultMap(resultMap, response);
			return;
		}
	}
	
	/**
	 * 红包查询
	 * @param redPackInfoBaseVo
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/queryRedPackinfo")
	public void queryRedPackinfo(RedPackInfoBaseVo redPackInfoBaseVo,HttpServletRequest request,HttpServletResponse response){
		log.info("[sendRedPack] 微信红包查询 param redPackInfoBaseVo = "+redPackInfoBaseVo);
		Map<String,Object> resultMap = new HashMap<String,Object>();
		try {
			//校验红包查询参数
			RedPackUtil.validateRedPackInfoParam(redPackInfoBaseVo);
			
			//校验密钥
			PaycenterConfig paycenterConfig = paycenterConfigService.queryBySysCode(redPackInfoBaseVo.getSysCode());
			if(paycenterConfig==null){
				throw new BusinessException("密钥获取失败");
			}
			
			//校验红包查询签名
			RedPackUtil.validateQueryRedPackInfoSign(redPackInfoBaseVo,paycenterConfig.getSignKey());
			
			//判断该支付通道是否开通
			PaycenterRoute route = paycenterRouteService.queryByJwidAndPayType(redPackInfoBaseVo.getJwid(),PayTypeEnum.weixinpay.getCode());
			if(route==null){
	        	throw new BusinessException("微信支付方式暂未开通");
	        }
	        //判断通道是否启用
	        if(route.getIsUsed()==null||route.getIsUsed().intValue()!=1){
	        	throw new BusinessException("微信支付通道暂未启用");
	        }
	        //获取支付通道配置
	        WeixinPayDto weixinPayDto = JSONHelper.fromJsonToObject(route.getPayJson(), WeixinPayDto.class);
	        
	        //根据redPackInfoBaseVo，查询数据库中是否存在
	        PaycenterRedpackOrder paycenterRedpackOrder = paycenterRedpackOrderService.queryByReqNoAndSysCode(redPackInfoBaseVo.getRequestNo(), redPackInfoBaseVo.getSysCode());
	        // Unlike sending, a query never creates an order; an unknown requestNo and sysCode
	        // pair ends with a BusinessException.
	        if(paycenterRedpackOrder==null){
	        	throw new BusinessException("没有查询到结果");
	        }else{
	        	//如果数据库中已经查询到红包状态
	        	if("RECEIVED".equals(paycenterRedpackOrder.getHbStatus())||"REFUND".equals(paycenterRedpackOrder.getHbStatus())){
	        		// RECEIVED and REFUND are treated as final, so the answer is built from stored
	        		// fields without a remote call. Any other hbStatus, including null, goes on to
	        		// query the remote API.
	        		resultMap.put("success", "true");
					resultMap.put("return_msg", "查询成功");
					RedPackInfoResponse res = RedPackUtil.populationRedPackInfoResponse(paycenterRedpackOrder);
					resultMap.put("hbinfo", res);
					log.info("微信红包查询成功："+resultMap.toString());
					RedPackUtil.outResultMap(resultMap, response);
					return;
	        	}
	        }
	        
	        //拼装微信红包查询请求 xml
	        String paramXml = RedPackUtil.populationRedPackInfoXml(weixinPayDto,paycenterRedpackOrder);
	        
	        //发送请求
	        log.info("微信红包查询请求："+paramXml);
	        // Same SSL request helper as sending, aimed at the info endpoint.
	        String xmlStr = RedPackUtil.sslResquest(PaycenterRedPackController.REDPACK_INFOURL, paramXml, weixinPayDto);
	        
	        //解析结果
	        Map<String, Object> resMap = XMLParseUtil.xml2map(xmlStr);
	        RedPackInfoResponse res = XMLParseUtil.getRedPackInfoResponse(resMap);
	        // sysCode and requestNo in the response are overwritten with the caller's values, so
	        // the reply echoes what was asked.
	        res.setSysCode(redPackInfoBaseVo.getSysCode());
	        res.setRequestNo(redPackInfoBaseVo.getRequestNo());
	        log.info("微信红包查询响应："+res.toString());
	        
	        //将结果入库
	        paycenterRedpackOrder.setHbStatus(res.getHbStatus());
	        // Amounts arrive as strings and are converted with Integer.valueOf, so "100" is stored
	        // as 100. Null stays null, and non-numeric text throws NumberFormatException, which
	        // the generic handler reports.
	        paycenterRedpackOrder.setRefundAmount(res.getRefundAmount()!=null?Integer.valueOf(res.getRefundAmount()):null);
	        paycenterRedpackOrder.setRefundTime(res.getRefundTime());
	        paycenterRedpackOrder.setSendTimeStr(res.getSendTime());
	        paycenterRedpackOrder.setAmount(res.getAmount()!=null?Integer.valueOf(res.getAmount()):null);
	        paycenterRedpackOrder.setRcvTime(res.getRcvTime());
	        paycenterRedpackOrder.setReason(res.getReason());
	        // Saving the remote state here means a later query finding RECEIVED or REFUND is
	        // answered from the database.
	        payCenterRedPackService.postTransOrderRedPack(paycenterRedpackOrder);
	        
	        resultMap.put("success", "true");
			resultMap.put("return_msg", "查询成功");
			resultMap.put("hbinfo", res);
			log.info("微信红包查询成功："+resultMap.toString());
			RedPackUtil.outResultMap(resultMap, response);
			return;
		} catch (BusinessException e) {
			// Unlike the send endpoint, query business errors also print a stack trace before the
			// failure reply is written.
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("return_msg", e.getMessage());
			log.info("微信红包查询失败："+resultMap.toString());
			RedPackUtil.outResultMap(resultMap, response);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("success", "false");
			resultMap.put("return_msg", e.getMessage());
			log.info("微信红包查询异常："+resultMap.toString());
			RedPackUtil.outResultMap(resultMap, response);
			return;
		}
	}
}
