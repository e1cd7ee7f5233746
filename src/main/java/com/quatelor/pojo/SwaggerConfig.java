/*
 * Spring configuration that turns on Swagger 2 documentation for the controllers in the two
 * scanned packages. It registers one Docket bean whose enabled flag is read from the
 * swagger2.enable property and which carries the fixed API info built by apiInfo.
 */
package com.quatelor.pojo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SuppressWarnings("SpringJavaAutowiredFieldsWarningInspection")
@Configuration
@EnableSwagger2
@ComponentScan(basePackages = { "com.quatelor.controller", "com.quatelor.CleanConsumer.controller" })
@EnableWebMvc
public class SwaggerConfig extends WebMvcConfigurationSupport {

	@Value("${swagger2.enable}")
	private String swagger2Enable;

	@Bean
	public Docket customDocket() {
		// Only the exact lowercase text true enables the docs; values such as TRUE or yes leave
		// them disabled.
		boolean flag = swagger2Enable.equals("true");
		return new Docket(DocumentationType.SWAGGER_2)
				.enable(flag)
				.apiInfo(apiInfo());
	}

	private ApiInfo apiInfo() {
		// The contact and most ApiInfo fields are empty strings; only the title and version 0.0.1
		// carry content.
		Contact contact = new Contact("", "", "");
		return new ApiInfo("服务API接口", // 大标题
				"", // 小标题
				"0.0.1", // 版本
				"", // 服务条款链接
				contact, // 联系人
				"", // 许可证
				""// 许可证链接
		);
	}
}
